/*
 * Serves stored RSS items from an SQLite table and refreshes one feed's rows each time they are
 * asked for. query recognises the exact selection "feed = ?" with one argument, looks the feed up
 * in the app configuration and calls load, which downloads and parses it and swaps its rows in one
 * transaction; only then is the table read. Any other selection reads the table as it stands.
 */
package com.bradanor.mobilemet.models;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Xml;

import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.modules.config.models.pages.FeedModel;
import com.sybemex.forecastsdk.utils.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The items of the configured RSS feeds. A query for one feed's items ("feed = ?") first
 * downloads that feed and stores its items in place of the old ones; when the feed cannot be had,
 * the items stored before are answered.
 */
public class FeedProvider extends ContentProvider {
    public static final String AUTHORITY = "com.bradanor.mobilemet.feeds";
    private static final String TAG = "FeedProvider";

    public static final class Items {
        public static final String TABLE = "items";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    }

    /**
     * Made in onCreate; the database file is opened on the first getReadableDatabase or
     * getWritableDatabase call, during a query.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "feeds.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // date holds milliseconds since the epoch, or null for an undated item.
                db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed INTEGER, title TEXT, "
                        + "author TEXT, content TEXT, url TEXT, date INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only this exact selection text triggers a download; "feed=?" or more arguments read
        // stored rows only. The argument must be a decimal id, or parseLong throws
        // NumberFormatException.
        if ("feed = ?".equals(selection) && selectionArgs != null && selectionArgs.length == 1) {
            FeedModel feed = SybeMexApplication.getInstance().config.getFeed(Long.parseLong(selectionArgs[0]));
            // A feed id missing from the configuration skips the download and reads whatever rows
            // match.
            if (feed != null) {
                load(feed);
            }
        }
        Cursor cursor = helper.getReadableDatabase().query(Items.TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor to hear of changes notified on this uri.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** Downloads the feed, parses it with FeedParser and stores its items. */
    private void load(FeedModel model) {
        Context context = getContext();
        Feed feed = new Feed();
        feed._id = model._id;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(model.url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                XmlPullParser parser = Xml.newPullParser();
                // A null encoding lets the parser take it from the XML declaration or its default.
                parser.setInput(in, null);
                // Skips the prolog to the first start tag before readFeed gets the parser.
                parser.nextTag();
                new FeedParser().readFeed(feed, parser, context);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | XmlPullParserException e) {
            Logger.eLog(TAG, "Feed " + model.url + ": " + e, context);
            // Returning before the write leaves the items stored earlier as the query's answer.
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Delete and inserts share one transaction: if any step throws, endTransaction without
            // setTransactionSuccessful rolls all of it back and the old items stay.
            db.delete(Items.TABLE, "feed = ?", new String[]{String.valueOf(feed._id)});
            for (Feed.Item item : feed.items) {
                ContentValues values = new ContentValues();
                values.put("feed", feed._id);
                values.put("title", item.title);
                values.put("author", item.author);
                // An item without content falls back to its description; with both null, null is
                // stored.
                values.put("content", item.content != null ? item.content : item.description);
                values.put("url", item.url);
                values.put("date", item.date == null ? null : item.date.getTime());
                db.insert(Items.TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        // For example vnd.android.cursor.dir/vnd.com.bradanor.mobilemet.feeds.items, the same for
        // every uri.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + Items.TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Items are written only by load; nothing is inserted through the provider.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

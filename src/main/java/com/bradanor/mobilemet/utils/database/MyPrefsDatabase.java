package com.bradanor.mobilemet.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.bradanor.webapi.BaronWebConnector;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The app's saved settings: its options, the saved places, and the device's access key pair per host and keystore key.
 */
public class MyPrefsDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "prefs.db";
    /**
     * Raising this calls onUpgrade on existing databases; onCreate runs only when the database is
     * new.
     */
    public static final int DATABASE_VERSION = 1;

    public MyPrefsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows one pair per host and keystore key, which generateNewAuthKeys
        // relies on to overwrite the old pair.
        db.execSQL("CREATE TABLE auth (hostname TEXT NOT NULL, keystore_key TEXT NOT NULL, "
                + "access_key TEXT NOT NULL, secret TEXT NOT NULL, PRIMARY KEY (hostname, keystore_key))");
        db.execSQL("CREATE TABLE options (name TEXT PRIMARY KEY, value TEXT)");
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted place.
        db.execSQL("CREATE TABLE places (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, "
                + "place_id TEXT NOT NULL, lat REAL, lon REAL, country TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Reads the saved options (name to value). */
    public Map<String, String> getOptions() {
        // The cursor is closed in finally, even when reading throws.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name, value FROM options", null);
        try {
            Map<String, String> options = new HashMap<>();
            while (cursor.moveToNext()) {
                // Names cannot repeat because name is the primary key; a value may be null.
                options.put(cursor.getString(0), cursor.getString(1));
            }
            return options;
        } finally {
            cursor.close();
        }
    }

    /** The saved places; the name is column 1, as the places chooser reads it. */
    public Cursor getPlaces() {
        // The caller owns the returned cursor and must close it.
        return getReadableDatabase().rawQuery(
                "SELECT _id, name, place_id, lat, lon, country FROM places ORDER BY name", null);
    }

    /** Saves a place for the places chooser. */
    public void addPlace(String name, String placeId, double lat, double lon, String country) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("place_id", placeId);
        values.put("lat", lat);
        values.put("lon", lon);
        values.put("country", country);
        getWritableDatabase().insert("places", null, values);
    }

    public void deletePlace(long id) {
        // Deleting an id that does not exist changes nothing.
        getWritableDatabase().delete("places", "_id = ?", new String[]{String.valueOf(id)});
    }

    /** The stored (access key, secret) pair, or null when none is stored. */
    public Pair<String, String> getAuth(String hostname, String keystoreKey) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT access_key, secret FROM auth WHERE hostname = ? AND keystore_key = ?",
                new String[]{hostname, keystoreKey});
        try {
            // The primary key allows at most one matching row.
            return cursor.moveToFirst() ? new Pair<>(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }

    /** Replaces the stored pair with a new random key and its secret. */
    public void generateNewAuthKeys(String keystoreKey, String hostname) {
        // A random UUID without its four hyphens: 36 - 4 = 32 hex characters.
        String key = UUID.randomUUID().toString().replace("-", "");
        ContentValues values = new ContentValues();
        values.put("hostname", hostname);
        values.put("keystore_key", keystoreKey);
        values.put("access_key", key);
        values.put("secret", BaronWebConnector.BaronWebApiDetails.getPrivateAccessKeySecret(key));
        // replace deletes any row with the same host and keystore key before inserting, so the old
        // pair is lost.
        getWritableDatabase().replace("auth", null, values);
    }
}

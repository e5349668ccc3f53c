/*
 * Lists one feed's stored items in a RecyclerView. A CursorLoader over FeedProvider items supplies
 * them, filtered by the "feed" argument and sorted newest first. The loader callbacks swap the
 * cursor the adapter reads and refresh the list. Each row shows title, plain-text description and
 * relative time, and a tap goes through open, which builds the TabletWebViewFragment arguments and
 * pushes the page with the activity's router. onResume handles a "dataURL" argument once, marking
 * it with REDIRECTED in the same arguments bundle.
 */
package com.bradanor.mobilemet.views.rss;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.models.FeedProvider;
import com.bradanor.mobilemet.modules.config.models.pages.FeedModel;
import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.views.web.TabletWebViewFragment;

/**
 * One category's page: the items of its feed ("feed" argument) from FeedProvider, newest first.
 * A tapped item opens in a TabletWebViewFragment pushed by the router: its link for a feed shown
 * as "link", else its article. A "dataURL" argument opens that link once, when the page shows.
 */
public class TabletCategoriesView extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * The column order fixes the indexes the adapter reads: 1 title, 2 author, 3 content, 4 url, 5
     * date.
     */
    private static final String[] PROJECTION = {"_id", "title", "author", "content", "url", "date"};

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_categories_view_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // All rows share the one cursor, so it is moved to this row before any column is read.
            items.moveToPosition(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.txtTitle)).setText(items.getString(1));
            ((TextView) row.findViewById(R.id.txtDescription)).setText(items.isNull(3) ? "" : Html.fromHtml(items.getString(3)).toString().trim());
            ((TextView) row.findViewById(R.id.txtTimestamp)).setText(items.isNull(5) ? "" : DateUtils.getRelativeTimeSpanString(items.getLong(5),
                    System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
            // The values are copied out now because the click runs later, when the cursor may sit
            // on another row.
            String title = items.getString(1), author = items.getString(2), content = items.getString(3), url = items.getString(4);
            row.setOnClickListener(v -> openItem(title, author, content, url));
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first load finishes, and again after a reset.
            return items == null ? 0 : items.getCount();
        }
    };

    private Cursor items;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tablet_categories_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) view.findViewById(R.id.categoriesViewList)).setAdapter(adapter);
        Util.setupAd(this, view);
        // Loader id 0; initLoader reuses an existing loader across configuration changes, so its
        // cursor is delivered again without a new query.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = requireArguments();
        if (args.getString("dataURL") != null && !args.getBoolean("REDIRECTED")) {
            // The flag is stored in the fragment's own arguments, so later resumes do not open the
            // link again.
            args.putBoolean("REDIRECTED", true);
            open(args.getString("dataURL"), null);
        }
    }

    private FeedModel feed() {
        return SybeMexApplication.getInstance().config.getFeed(requireArguments().getLong("feed"));
    }

    private void openItem(String title, String author, String content, String url) {
        // The feed is looked up in the config on each tap. "link" in any letter case opens the
        // item's url directly; any other value opens the formatted article with the url as its
        // base.
        if ("link".equalsIgnoreCase(feed().item_display)) {
            open(url, null);
        } else {
            open(url, Util.formatArticle(title, author, content));
        }
    }

    /** Pushes a web page: its content with the link as base, or the link. */
    private void open(String url, String content) {
        Bundle args = new Bundle();
        // Content and url are exclusive: with content the url goes in as "baseurl", otherwise as
        // "url".
        if (content != null) {
            args.putString("content", content);
            args.putString("baseurl", url);
        } else {
            args.putString("url", url);
        }
        TabletWebViewFragment page = new TabletWebViewFragment();
        page.setArguments(args);
        // The cast requires the host activity to be a MobileMetActivity.
        MobileMetActivity activity = (MobileMetActivity) requireActivity();
        activity.getAppRouter().pushPage(activity, page);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The feed id is passed as a string selection argument.
        return new CursorLoader(requireContext(), FeedProvider.Items.CONTENT_URI, PROJECTION, "feed = ?",
                new String[]{String.valueOf(requireArguments().getLong("feed"))}, "date DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        items = data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the cursor when the loader resets, so the adapter stops reading it and shows zero
        // rows.
        items = null;
        adapter.notifyDataSetChanged();
    }
}

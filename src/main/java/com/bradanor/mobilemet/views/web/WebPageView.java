/*
 * A web page fragment built on TabletWebView. refresh blanks the view, clears its history and
 * loads the url of the page model configured for this fragment. It stores that url and title,
 * which the share menu item then sends as plain text. onResume refreshes only while the WebView
 * has no back history, so a page the user has navigated within is kept. A page-log event is also
 * posted whenever an activity is attached.
 */
package com.bradanor.mobilemet.views.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.modules.config.models.pages.WebPageModel;
import com.bradanor.mobilemet.utils.BlueConicManager;
import com.bradanor.mobilemet.utils.config.SybeMexConfig;
import com.sybemex.forecastsdk.utils.Logger;

import events.PageLogEvent;

public class WebPageView extends TabletWebView implements Util.PageRefresh
{
    protected static final String TAG = "BaronWx:WebPageView";
    public static final int DEFAULT_PAGE_MODE = 0;
    /**
     * Set by refresh. While url or title is still null, the share item does nothing.
     */
    public String url = null;
    public String title = null;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        Logger.dLog(TAG, "onCreateOptionsMenu", getContext());

        // Call super method
        super.onCreateOptionsMenu(menu, inflater);

        // Add the options menu items
        inflater.inflate(R.menu.rss_article_view_options, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onDestroyOptionsMenu() {
        Logger.dLog(TAG, "onDestroyOptionsMenu", getContext());
        super.onDestroyOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Logger.dLog(TAG, "onOptionsItemSelected()", getContext());
        // Handle the share menu item click event
        if (item.getItemId() == R.id.shareArticle && url != null && title != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            // The chooser makes the user pick a target every time instead of reusing a default
            // app.
            startActivity(Intent.createChooser(shareIntent, "Share Link"));

        }
        // Call super method
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume(){
        super.onResume();
        // canGoBack is false on first display and right after refresh clears history, so those
        // cases reload. Once the user has followed a link, the current page stays.
        if (webview != null && !webview.canGoBack()) {
            refresh();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Refresh the web content.
    @Override
    public void refresh() {
        if (webview == null) {
            return;
        }
        // The cast requires the configured page for this fragment to be a WebPageModel; any other
        // type throws ClassCastException.
        WebPageModel pageModel = (WebPageModel) SybeMexConfig.getPage(this);


        // Navigate to new view.
        webview.loadUrl("about:blank");
        webview.clearHistory();
        webview.loadUrl(pageModel.www.url);
        url = pageModel.www.url;
        title = pageModel.title;

        // Log the page view
        if (getActivity() != null) {
            BlueConicManager blueConicManager = new BlueConicManager(getActivity());
            blueConicManager.putEvent("web_view", new PageLogEvent(pageModel, 10));
        }

    }
}

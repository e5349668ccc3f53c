/*
 * Runs a conditional GET on a background thread and then, on the main thread, shows the result in
 * the fragment's web view. doInBackground sends the validators stored on the fragment and stores
 * new ones after a 200 answer. onPostExecute clears the fragment's refreshTask, then keeps the
 * shown page (a 304 after a load), loads the fetched HTML, or hands the url to the web view.
 */
package com.bradanor.mobilemet.fragments;

import android.os.AsyncTask;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a WebViewFragment's "url" page, asking only for a newer copy than the one shown (its
 * ETag and Last-Modified), and shows it; a page that cannot be fetched is left to the web view.
 */
public class RefreshTask extends AsyncTask<Bundle, Void, String> {
    /**
     * Shared with the fragment: its validators are read and written here, and its refreshTask,
     * destroyed, loaded and webview fields steer what is shown.
     */
    private final WebViewFragment fragment;
    /**
     * Kept from doInBackground so onPostExecute can use it as the base and history URL.
     */
    private String url;
    /**
     * Set only on a 304 answer, because a null page alone cannot tell that case from a failure.
     */
    private boolean unchanged;

    public RefreshTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Bundle... args) {
        url = args[0].getString("url");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An empty validator means none is known, so the header is left out and the server
            // answers in full.
            if (!fragment.rss_etag.isEmpty()) {
                connection.setRequestProperty("If-None-Match", fragment.rss_etag);
            }
            if (!fragment.rss_modified.isEmpty()) {
                connection.setRequestProperty("If-Modified-Since", fragment.rss_modified);
            }
            try {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    unchanged = true;
                    return null;
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                    String page = new String(out.toByteArray(), StandardCharsets.UTF_8);
                    // Stored only after the whole body was read, so a failed read keeps the old
                    // validators; an absent header becomes empty, which drops it from the next
                    // request.
                    fragment.rss_etag = connection.getHeaderField("ETag") == null ? "" : connection.getHeaderField("ETag");
                    fragment.rss_modified = connection.getHeaderField("Last-Modified") == null ? "" : connection.getHeaderField("Last-Modified");
                    return page;
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String page) {
        fragment.refreshTask = null;
        if (fragment.destroyed || fragment.webview == null || (unchanged && fragment.loaded)) {
            return;
        }
        if (page != null) {
            // Using the url as base lets the page's relative links and resources resolve.
            fragment.webview.loadDataWithBaseURL(url, page, "text/html", "utf-8", url);
        } else {
            fragment.webview.loadUrl(url);
        }
        fragment.loaded = true;
    }
}

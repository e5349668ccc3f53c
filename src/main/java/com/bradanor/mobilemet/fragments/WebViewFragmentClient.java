/*
 * WebView callbacks for the web view fragment. Page start shows the fragment's progress bar, and
 * page finish runs the optional youtube_fix script in the loaded page before hiding the bar. Both
 * URL-override callbacks let http and https stay in this WebView and stop every other scheme.
 */
package com.bradanor.mobilemet.fragments;

import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sybemex.forecastsdk.utils.Logger;

public final class WebViewFragmentClient extends WebViewClient {
    public final WebViewFragment fragment;

    public WebViewFragmentClient(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Logger.dLog("BROWSER", "PAGE FINISHED", this.fragment.getContext());
        if (this.fragment.youtube_fix.length() > 0) {
            // Wrapping the text as (…)(); calls it at once, so youtube_fix must hold a JavaScript
            // function expression; an empty string skips the injection.
            webView.loadUrl(String.format("javascript:(%s)();", new Object[]{this.fragment.youtube_fix}));
        }
        this.fragment.progressBarManager.setVisible(this.fragment, false);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        this.fragment.progressBarManager.setVisible(this.fragment, true);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Logger.dLog("BROWSER", String.format("shouldOverrideUrlLoading %s", new Object[]{webResourceRequest.getUrl()}), this.fragment.getContext());
        // Returning true cancels the load in this WebView, and nothing here opens it elsewhere, so
        // a tel: or mailto: link, for example, is not followed.
        return !URLUtil.isNetworkUrl(webResourceRequest.getUrl().toString());
    }

    /**
     * The older string-based variant keeps the same rule.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.dLog("BROWSER", String.format("Override %s", new Object[]{url}), this.fragment.getContext());
        return !URLUtil.isNetworkUrl(url);
    }
}

/*
 * A WebViewClient that logs page events through Logger, using the hosting fragment's context.
 * After each page finishes loading, it injects the fragment's JavaScript and then tries to start
 * the first video element on the page. Navigation is blocked for any URL that is not a network
 * URL, so only http and https pages load in the WebView. The mode value picks the fragment class
 * to cast to when reading its javascript field; the two branches otherwise behave the same.
 */
package com.bradanor.mobilemet.views.web;

import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.sybemex.forecastsdk.utils.Logger;

public final class FragmentWebViewClient
        extends WebViewClient {

    // fields -----------------------------------------------------------------

    public final Fragment fragment;
    // 0 for a TabletWebView, any other value for a TabletWebViewFragment.
    public final int mode;

    // constructors -----------------------------------------------------------

    public FragmentWebViewClient(final int mode, final Fragment fragment) {
        super();

        this.mode = mode;
        this.fragment = fragment;
    }

    // WebViewClient ----------------------------------------------------------

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The mode must match the fragment's real class, or the cast below throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                Logger.dLog("TabletWebView", String.format("onPageFinished %s", url), fragment.getContext());
                // An empty string, the default before the asset is read, skips injection.
                // Otherwise the source is wrapped and invoked, so it must be a function
                // expression: for example "function(){...}" becomes
                // "javascript:(function(){...})();".
                if (((TabletWebView) fragment).javascript.length() > 0) {
                    view.loadUrl(String.format("javascript:(%s)();", ((TabletWebView) fragment).javascript));
                }
                // This runs after every page, including pages with no video. On those pages the
                // lookup at index 0 is undefined and the error is thrown inside the page, not in
                // Java.
                view.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].play(); })()");
                break;
            }

            default: {
                Logger.dLog("TabletWebView", String.format("onPageFinished %s", url), fragment.getContext());
                if (((TabletWebViewFragment) fragment).javascript.length() > 0) {
                    view.loadUrl(String.format("javascript:(%s)();", ((TabletWebViewFragment) fragment).javascript));
                }
                view.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].play(); })()");
            }
        }
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        switch (mode) {
            case 0: {
                Logger.dLog("TabletWebView", String.format("onPageStarted %s", url), fragment.getContext());
                break;
            }

            default: {
                Logger.dLog("TabletWebView", String.format("onPageStarted %s", url), fragment.getContext());
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request)
    {
        switch (mode) {
            case 0: {
                Logger.dLog("TabletWebView", String.format("shouldOverrideUrlLoading %s", request.getUrl()), fragment.getContext());
                // Returning true cancels the navigation. A mailto: or intent: link is dropped,
                // while an https link loads in place.
                return !URLUtil.isNetworkUrl(request.getUrl().toString());
            }

            default: {
                Logger.dLog("TabletWebView", String.format("shouldOverrideUrlLoading %s", request.getUrl()), fragment.getContext());
                return !URLUtil.isNetworkUrl(request.getUrl().toString());
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView view, final String url)
    {
        // Returning null lets the WebView fetch every resource itself, in both modes.
        switch (mode) {
            case 0: {
                return null;
            }

            default: {
                return null;
            }
        }
    }

    /**
     * This older overload takes the URL as a plain string and applies the same network-URL rule as
     * the request-based overload above.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url)
    {
        switch (mode) {
            case 0: {
                Logger.dLog("TabletWebView", String.format("shouldOverrideUrlLoading %s", url), fragment.getContext());
                return !URLUtil.isNetworkUrl(url);
            }

            default: {
                Logger.dLog("TabletWebView", String.format("shouldOverrideUrlLoading %s", url), fragment.getContext());
                return !URLUtil.isNetworkUrl(url);
            }
        }
    }
}

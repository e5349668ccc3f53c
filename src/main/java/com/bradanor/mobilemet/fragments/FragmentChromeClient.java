package com.bradanor.mobilemet.fragments;

import android.view.View;
import android.view.ViewGroup;

/**
 * The chrome client of a WebViewFragment: a page's full-screen video takes the fragment's main
 * frame in place of its web frame until the page or the fragment ends it.
 */
public class FragmentChromeClient extends webchrome.FragmentChromeClient {
    public final WebViewFragment webViewFragment;

    public FragmentChromeClient(WebViewFragment fragment) {
        super(fragment, 1);
        this.webViewFragment = fragment;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        WebViewFragment fragment = webViewFragment;
        // Only one custom view can be shown at a time; a second one is turned down by telling its
        // caller at once that it is hidden.
        if (fragment.custom != null) {
            callback.onCustomViewHidden();
            return;
        }
        fragment.custom = view;
        fragment.customcallback = callback;
        fragment.webframe.setVisibility(View.GONE);
        fragment.mainframe.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        WebViewFragment fragment = webViewFragment;
        // If nothing is shown, this returns at once, so calling it again does no harm.
        if (fragment.custom == null) {
            return;
        }
        fragment.mainframe.removeView(fragment.custom);
        fragment.webframe.setVisibility(View.VISIBLE);
        // The page is told that the view is hidden before the fields are cleared.
        fragment.customcallback.onCustomViewHidden();
        fragment.custom = null;
        fragment.customcallback = null;
    }
}

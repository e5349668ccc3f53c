package com.bradanor.mobilemet.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the page layouts whose videos VideoEnabledWebChromeClient shows full screen.
 */
public class VideoEnabledWebView extends WebView {
    public VideoEnabledWebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this (Context, AttributeSet) constructor, so it is needed to use the
     * view in XML.
     */
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Binds the tablet_articles_webview layout: a RelativeLayout root holding an ad container,
 * separate layouts for video and non-video content, and a VideoEnabledWebView. The inflate
 * overloads inflate the layout unattached, optionally add it to parent, and then call bind. bind
 * looks up the four children in order and stops at the first one missing, naming it in a
 * NullPointerException. The root is also exposed as webviewparent.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.views.video.VideoEnabledWebView;

/**
 * A view binding class for the tablet_articles_webview layout file
 */
public final class TabletArticlesWebviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final RelativeLayout nonVideoLayout;

    @NonNull
    public final RelativeLayout videoLayout;

    @NonNull
    public final VideoEnabledWebView webview;

    @NonNull
    public final RelativeLayout webviewparent;

    public TabletArticlesWebviewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adContainer, @NonNull RelativeLayout nonVideoLayout,
            @NonNull RelativeLayout videoLayout, @NonNull VideoEnabledWebView webview,
            @NonNull RelativeLayout webviewparent) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.webview = webview;
        this.webviewparent = webviewparent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletArticlesWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletArticlesWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The root is added to parent only on request, so parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.tablet_articles_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletArticlesWebviewBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so after a break it holds the first missing ID. For
        // example, a layout without videoLayout leaves R.id.videoLayout here, and the error names
        // that view.
        int id;
        missingId: {
            id = R.id.adContainer;
            RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.nonVideoLayout;
            RelativeLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (nonVideoLayout == null) {
                break missingId;
            }

            id = R.id.videoLayout;
            RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.webview;
            // The view under this ID must be a VideoEnabledWebView. If it is any other type, the
            // assignment fails with ClassCastException rather than returning null.
            VideoEnabledWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // webviewparent is not a lookup but the root itself, so it is the same RelativeLayout
            // as rootView.
            RelativeLayout webviewparent = (RelativeLayout) rootView;

            return new TabletArticlesWebviewBinding((RelativeLayout) rootView, adContainer,
                    nonVideoLayout, videoLayout, webview, webviewparent);
        }
        // The resource name turns the failing ID into readable text for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

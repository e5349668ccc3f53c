/*
 * Binds the tablet_articles_wrapper layout: a RelativeLayout root with an ad container and a
 * FrameLayout frame for the article content. Each inflate call inflates unattached, adds the root
 * to parent only when asked, and delegates to bind. bind requires both children and reports the
 * first missing one by resource name.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

/**
 * A view binding class for the tablet_articles_wrapper layout file
 */
public final class TabletArticlesWrapperBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final FrameLayout viewFrame;

    public TabletArticlesWrapperBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adContainer, @NonNull FrameLayout viewFrame) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.viewFrame = viewFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletArticlesWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletArticlesWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root parent's layout params. Attaching
        // happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.tablet_articles_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletArticlesWrapperBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, adContainer then view_frame. id keeps the one being tried,
        // so a break leaves the first missing ID for the message.
        int id;
        missingId: {
            id = R.id.adContainer;
            RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Reached only if adContainer exists. A layout missing both views reports adContainer,
            // never view_frame.
            id = R.id.view_frame;
            FrameLayout viewFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewFrame == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast even when both children were
            // found.
            return new TabletArticlesWrapperBinding((RelativeLayout) rootView, adContainer,
                    viewFrame);
        }
        // The resource name makes the thrown message identify the absent view instead of a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

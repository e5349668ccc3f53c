/*
 * Binds the tablet_base_tile layout: a ConstraintLayout root with an image, a title TextView and a
 * plain colour view. TabletAlertsTileBinding reuses it for its included tile, so its lookups also
 * run during that binding. bind checks the three children in order and throws with the name of the
 * first one absent.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

/**
 * A view binding class for the tablet_base_tile layout file
 */
public final class TabletBaseTileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView tileTitle;

    /**
     * Typed as a plain View, so any widget kind under this ID satisfies the lookup.
     */
    @NonNull
    public final View viewMainColor;

    public TabletBaseTileBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView2, @NonNull TextView tileTitle,
            @NonNull View viewMainColor) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.tileTitle = tileTitle;
        this.viewMainColor = viewMainColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletBaseTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletBaseTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. The addView below does, only when attachToParent
        // is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.tablet_base_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletBaseTileBinding bind(@NonNull View rootView) {
        // id holds the current lookup ID, so a break leaves the first missing view's ID. For
        // example, without tileTitle the message names tileTitle even if viewMainColor is also
        // absent.
        int id;
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.tileTitle;
            TextView tileTitle = ViewBindings.findChildViewById(rootView, id);
            if (tileTitle == null) {
                break missingId;
            }

            id = R.id.viewMainColor;
            View viewMainColor = ViewBindings.findChildViewById(rootView, id);
            if (viewMainColor == null) {
                break missingId;
            }

            // All three children are present at this point. A root that is not a ConstraintLayout
            // fails the cast here.
            return new TabletBaseTileBinding((ConstraintLayout) rootView, imageView2, tileTitle,
                    viewMainColor);
        }
        // When this runs for a base tile included in an alerts tile, the name reported is this
        // layout's inner view, not the include's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the tablet_alerts_tile layout, which nests a base tile. The nested tile gets its own
 * TabletBaseTileBinding inside this one, next to an image view, and the ConstraintLayout root is
 * exposed a second time under another field. bind checks the included tile first and then the
 * image. Both must be present, or a NullPointerException names what is missing.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

/**
 * A view binding class for the tablet_alerts_tile layout file
 */
public final class TabletAlertsTileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabletBaseTileBinding baseTileLayout;

    @NonNull
    public final ImageView imageTileView;

    @NonNull
    public final ConstraintLayout rootLayoutAlertsTile;

    public TabletAlertsTileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabletBaseTileBinding baseTileLayout, @NonNull ImageView imageTileView,
            @NonNull ConstraintLayout rootLayoutAlertsTile) {
        this.rootView = rootView;
        this.baseTileLayout = baseTileLayout;
        this.imageTileView = imageTileView;
        this.rootLayoutAlertsTile = rootLayoutAlertsTile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletAlertsTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletAlertsTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tablet_alerts_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletAlertsTileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The included tile is found as a plain View and bound below, so it is checked before
            // its inner children are.
            id = R.id.base_tile_layout;
            View baseTileLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTileLayout == null) {
                break missingId;
            }
            // The nested bind runs its own lookups and throws its own exception naming an inner
            // view such as tileTitle. That failure leaves this method directly instead of reaching
            // the throw at the end.
            TabletBaseTileBinding binding = TabletBaseTileBinding.bind(baseTileLayout);

            id = R.id.image_tile_view;
            ImageView imageTileView = ViewBindings.findChildViewById(rootView, id);
            if (imageTileView == null) {
                break missingId;
            }

            // This field is the root itself rather than a looked-up child, so it and rootView
            // refer to one ConstraintLayout.
            ConstraintLayout rootLayoutAlertsTile = (ConstraintLayout) rootView;

            return new TabletAlertsTileBinding((ConstraintLayout) rootView, binding, imageTileView,
                    rootLayoutAlertsTile);
        }
        // Only the two outer lookups can leave a missing ID here. The message names either
        // base_tile_layout or image_tile_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

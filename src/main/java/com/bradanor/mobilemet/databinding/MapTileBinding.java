/*
 * Binds the map_tile layout: a ConstraintLayout root containing an included base tile, a caption,
 * a frame meant for a map fragment and a transparent image view. The included base tile is found
 * as a plain View and handed to TabletBaseTileBinding.bind, so this object holds a nested binding
 * for it rather than a view. inflate builds the tree and calls bind, which checks the children in
 * order and throws on the first one missing.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class MapTileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding: its root is the view found under R.id.base_tile_layout, and the views
     * inside that include are reached through it.
     */
    @NonNull
    public final TabletBaseTileBinding baseTileLayout;

    @NonNull
    public final TextView imageMapTileCaption;

    @NonNull
    public final FrameLayout mapFragmentContainer;

    @NonNull
    public final ImageView mapTransparentImageView;

    public MapTileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabletBaseTileBinding baseTileLayout,
            @NonNull TextView imageMapTileCaption, @NonNull FrameLayout mapFragmentContainer,
            @NonNull ImageView mapTransparentImageView) {
        this.rootView = rootView;
        this.baseTileLayout = baseTileLayout;
        this.imageMapTileCaption = imageMapTileCaption;
        this.mapFragmentContainer = mapFragmentContainer;
        this.mapTransparentImageView = mapTransparentImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapTileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below on request and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.map_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapTileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_tile_layout;
            // Found as a plain View because its typed wrapper comes from the nested bind call
            // below.
            View baseTileLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseTileLayout == null) {
                break missingId;
            }
            // The included subtree is bound before the remaining lookups, so any exception from
            // TabletBaseTileBinding.bind reaches the caller ahead of a missing caption or
            // container.
            TabletBaseTileBinding binding_baseTileLayout = TabletBaseTileBinding.bind(baseTileLayout);

            id = R.id.image_map_tile_caption;
            TextView imageMapTileCaption = ViewBindings.findChildViewById(rootView, id);
            if (imageMapTileCaption == null) {
                break missingId;
            }

            id = R.id.mapFragmentContainer;
            // Only located here; nothing in this class places a fragment into this container.
            FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapFragmentContainer == null) {
                break missingId;
            }

            id = R.id.map_transparent_image_view;
            ImageView mapTransparentImageView = ViewBindings.findChildViewById(rootView, id);
            if (mapTransparentImageView == null) {
                break missingId;
            }

            // The root cast comes last, after all children and the nested binding are resolved,
            // and throws ClassCastException if the root is not a ConstraintLayout.
            return new MapTileBinding((ConstraintLayout) rootView, binding_baseTileLayout,
                    imageMapTileCaption, mapFragmentContainer, mapTransparentImageView);
        }
        // Example: base tile found but image_map_tile_caption missing leaves id at that caption
        // id, so the message names image_map_tile_caption.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated tablet categories tile layout so its views can be reached as typed fields
 * instead of repeated id lookups. Callers either use one of the two inflate methods, which both
 * end in bind, or pass an already inflated view straight to bind. bind checks that each required
 * child exists and nests a TabletBaseTileBinding for the base tile child. If a child is absent, it
 * throws with the missing view's resource name.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.views.ThumbnailView;

public final class TabletCategoriesTileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabletBaseTileBinding baseTileLayout;

  /**
   * Same object as rootView, because the root itself serves as this view, so bind needs no lookup
   * for it.
   */
  @NonNull
  public final ConstraintLayout feedTile;

  @NonNull
  public final ThumbnailView playerThumbnailView;

  public TabletCategoriesTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabletBaseTileBinding baseTileLayout, @NonNull ConstraintLayout feedTile,
      @NonNull ThumbnailView playerThumbnailView) {
    this.rootView = rootView;
    this.baseTileLayout = baseTileLayout;
    this.feedTile = feedTile;
    this.playerThumbnailView = playerThumbnailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletCategoriesTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletCategoriesTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the parent supply layout
    // params for the new root. Attaching is done separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tablet_categories_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletCategoriesTileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.base_tile_layout;
      View baseTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTileLayout == null) {
        break missingId;
      }
      TabletBaseTileBinding binding_baseTileLayout = TabletBaseTileBinding.bind(baseTileLayout);

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout feedTile = (ConstraintLayout) rootView;

      id = R.id.playerThumbnailView;
      ThumbnailView playerThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (playerThumbnailView == null) {
        break missingId;
      }

      return new TabletCategoriesTileBinding((ConstraintLayout) rootView, binding_baseTileLayout,
          feedTile, playerThumbnailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

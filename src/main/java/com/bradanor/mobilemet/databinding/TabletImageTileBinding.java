/*
 * Binds the tablet image tile layout: a ConstraintLayout root carrying a caption, an image and an
 * included base tile section. bind resolves the base tile child first and wraps it in its own
 * TabletBaseTileBinding, then looks up the caption and image. It throws a NullPointerException
 * naming the first id it cannot find.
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

public final class TabletImageTileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding over the base tile child, built in bind from the view with id
   * base_tile_layout.
   */
  @NonNull
  public final TabletBaseTileBinding baseTileLayout;

  @NonNull
  public final TextView imageTileCaption;

  @NonNull
  public final ImageView imageTileView;

  /**
   * Refers to the same object as rootView, because the root is itself used as this layout.
   */
  @NonNull
  public final ConstraintLayout rootLayoutImageTile;

  public TabletImageTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabletBaseTileBinding baseTileLayout, @NonNull TextView imageTileCaption,
      @NonNull ImageView imageTileView, @NonNull ConstraintLayout rootLayoutImageTile) {
    this.rootView = rootView;
    this.baseTileLayout = baseTileLayout;
    this.imageTileCaption = imageTileCaption;
    this.imageTileView = imageTileView;
    this.rootLayoutImageTile = rootLayoutImageTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletImageTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletImageTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.tablet_image_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletImageTileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.base_tile_layout;
      View baseTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTileLayout == null) {
        break missingId;
      }
      // The nested bind runs before the caption and image are checked, so any exception it throws
      // comes before a missing caption or image is reported.
      TabletBaseTileBinding binding_baseTileLayout = TabletBaseTileBinding.bind(baseTileLayout);

      id = R.id.image_tile_caption;
      TextView imageTileCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageTileCaption == null) {
        break missingId;
      }

      id = R.id.image_tile_view;
      ImageView imageTileView = ViewBindings.findChildViewById(rootView, id);
      if (imageTileView == null) {
        break missingId;
      }

      // No lookup is needed. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayoutImageTile = (ConstraintLayout) rootView;

      return new TabletImageTileBinding((ConstraintLayout) rootView, binding_baseTileLayout,
          imageTileCaption, imageTileView, rootLayoutImageTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

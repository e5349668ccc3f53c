/*
 * Binds a tile whose ConstraintLayout root contains an included base tile and an image view.
 * inflate produces the root unattached, optionally adds it to parent, and defers to bind; bind
 * finds the include, wraps it in its nested binding, finds the image, and reuses the root as
 * rootLayoutUgcTile. A missing child ends the labeled block and is reported by resource name.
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

public final class TabletUgcTileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabletBaseTileBinding baseTileLayout;

  @NonNull
  public final ImageView imageTileView;

  @NonNull
  public final ConstraintLayout rootLayoutUgcTile;

  public TabletUgcTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabletBaseTileBinding baseTileLayout, @NonNull ImageView imageTileView,
      @NonNull ConstraintLayout rootLayoutUgcTile) {
    this.rootView = rootView;
    this.baseTileLayout = baseTileLayout;
    this.imageTileView = imageTileView;
    this.rootLayoutUgcTile = rootLayoutUgcTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletUgcTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletUgcTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent contributes only layout params; the explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tablet_ugc_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletUgcTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View baseTileLayout;
      id = R.id.base_tile_layout;
      baseTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTileLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before image_tile_view is
      // checked.
      TabletBaseTileBinding binding_baseTileLayout = TabletBaseTileBinding.bind(baseTileLayout);

      id = R.id.image_tile_view;
      ImageView imageTileView = ViewBindings.findChildViewById(rootView, id);
      if (imageTileView == null) {
        break missingId;
      }

      // Not a lookup: the root is cast again and stored as rootLayoutUgcTile, so it and rootView
      // are one object.
      ConstraintLayout rootLayoutUgcTile = (ConstraintLayout) rootView;

      return new TabletUgcTileBinding((ConstraintLayout) rootView, binding_baseTileLayout,
          imageTileView, rootLayoutUgcTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

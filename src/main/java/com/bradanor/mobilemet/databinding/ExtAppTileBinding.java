/*
 * Inflates ext_app_tile or binds an existing tree, pairing an ImageView with a nested
 * TabletBaseTileBinding for the included base tile. bind first finds the base_tile_layout view and
 * hands it to TabletBaseTileBinding.bind, so the nested binding is built from that subtree before
 * the image is looked up.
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

public final class ExtAppTileBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TabletBaseTileBinding baseTileLayout;

  @NonNull
  public final ImageView imageView;

  public ExtAppTileBinding(ConstraintLayout rootView,
      @NonNull TabletBaseTileBinding baseTileLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.baseTileLayout = baseTileLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtAppTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtAppTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ext_app_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtAppTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_tile_layout;
      View baseTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTileLayout == null) {
        break missingId;
      }
      // The included layout is bound on its own root found above; if that nested bind throws, the
      // exception leaves this method and imageView is never looked up.
      TabletBaseTileBinding binding_baseTileLayout = TabletBaseTileBinding.bind(baseTileLayout);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails here
      // with ClassCastException after all lookups have succeeded.
      return new ExtAppTileBinding((ConstraintLayout) rootView, binding_baseTileLayout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a tile with a ConstraintLayout root holding an included base tile, an image and two text
 * views. The short inflate passes no parent; the long one inflates unattached, optionally adds the
 * root to parent, then hands it to bind. bind looks up each required child in a fixed order inside
 * a labeled block and exits with the id of the first one absent.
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

public final class TabletTwitterTileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabletBaseTileBinding baseTileLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtTitle;

  public TabletTwitterTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabletBaseTileBinding baseTileLayout, @NonNull ImageView imageView,
      @NonNull TextView txtCaption, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.baseTileLayout = baseTileLayout;
    this.imageView = imageView;
    this.txtCaption = txtCaption;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletTwitterTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletTwitterTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from parent
    // without being added yet; a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.tablet_twitter_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletTwitterTileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing,
    // which the code after the block turns into a resource name.
    missingId: {
      View baseTileLayout;
      id = R.id.base_tile_layout;
      baseTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTileLayout == null) {
        break missingId;
      }
      // The included layout is wrapped in its nested binding as soon as it is found, before
      // imageView and the two text views are looked up.
      TabletBaseTileBinding binding_baseTileLayout = TabletBaseTileBinding.bind(baseTileLayout);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new TabletTwitterTileBinding((ConstraintLayout) rootView, binding_baseTileLayout,
          imageView, txtCaption, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

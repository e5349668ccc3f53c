/*
 * Binds the tablet master weather tile layout, whose ConstraintLayout root contains an alert icon,
 * a nested base tile section, a text view and a RecyclerView. inflate builds the tree and passes
 * it to bind. bind looks up the children in the order alert_icon, base_tile_layout,
 * weather_noloc_textview, weather_recycler_view, and wraps the base tile view in a
 * TabletBaseTileBinding. A miss at any step throws with that id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class TabletMasterWeatherTileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  /**
   * Nested binding built by TabletBaseTileBinding.bind from the base_tile_layout child.
   */
  @NonNull
  public final TabletBaseTileBinding baseTileLayout;

  /**
   * Same object as rootView. The root doubles as this layout and is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayoutWeatherTile;

  @NonNull
  public final TextView weatherNolocTextview;

  @NonNull
  public final RecyclerView weatherRecyclerView;

  public TabletMasterWeatherTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull TabletBaseTileBinding baseTileLayout,
      @NonNull ConstraintLayout rootLayoutWeatherTile, @NonNull TextView weatherNolocTextview,
      @NonNull RecyclerView weatherRecyclerView) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.baseTileLayout = baseTileLayout;
    this.rootLayoutWeatherTile = rootLayoutWeatherTile;
    this.weatherNolocTextview = weatherNolocTextview;
    this.weatherRecyclerView = weatherRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletMasterWeatherTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletMasterWeatherTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params without
    // adding it. The attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.tablet_master_weather_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletMasterWeatherTileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      // Looked up after alert_icon, so when both are missing the error names alert_icon.
      id = R.id.base_tile_layout;
      View baseTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTileLayout == null) {
        break missingId;
      }
      TabletBaseTileBinding binding_baseTileLayout = TabletBaseTileBinding.bind(baseTileLayout);

      ConstraintLayout rootLayoutWeatherTile = (ConstraintLayout) rootView;

      id = R.id.weather_noloc_textview;
      TextView weatherNolocTextview = ViewBindings.findChildViewById(rootView, id);
      if (weatherNolocTextview == null) {
        break missingId;
      }

      id = R.id.weather_recycler_view;
      RecyclerView weatherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weatherRecyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The ConstraintLayout cast can still throw
      // ClassCastException for a different root type.
      return new TabletMasterWeatherTileBinding((ConstraintLayout) rootView, alertIcon,
          binding_baseTileLayout, rootLayoutWeatherTile, weatherNolocTextview, weatherRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

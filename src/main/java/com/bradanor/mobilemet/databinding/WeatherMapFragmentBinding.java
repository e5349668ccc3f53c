/*
 * Wraps the weather_map_fragment layout, whose RelativeLayout root contains one required
 * WeatherMapView found by ID. inflate builds the layout and passes the root to bind. bind either
 * returns a binding that exposes the map and the root, or throws an error naming the missing
 * view's resource.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.velocityweather.Map.WeatherMapView;

public final class WeatherMapFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WeatherMapView map;

  public WeatherMapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull WeatherMapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the value passed to
    // bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.weather_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherMapFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // If the lookup fails, the break skips the return and id still holds R.id.map for the error
    // message.
    missingId: {
      id = R.id.map;
      WeatherMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new WeatherMapFragmentBinding((RelativeLayout) rootView, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

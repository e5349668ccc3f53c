/*
 * Inflates forecast_view or binds an existing tree, exposing an ad container and a FrameLayout for
 * the forecast view under a RelativeLayout root. bind finds both children by id in that order,
 * throwing with the name of the first missing one, so a returned binding holds both views.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class ForecastViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final FrameLayout forecastViewFragment;

  public ForecastViewBinding(RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull FrameLayout forecastViewFragment) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.forecastViewFragment = forecastViewFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forecast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The resource id is underscored as forecast_view_fragment while the field is camel case, so
      // a missing view here is reported under the underscored name.
      id = R.id.forecast_view_fragment;
      FrameLayout forecastViewFragment = ViewBindings.findChildViewById(rootView, id);
      if (forecastViewFragment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after both lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new ForecastViewBinding((RelativeLayout) rootView, adContainer, forecastViewFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

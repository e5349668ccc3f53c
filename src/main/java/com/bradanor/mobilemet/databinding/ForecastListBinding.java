/*
 * Inflates forecast_list or binds an existing tree, giving typed access to an ad container, a
 * header row and the sevenDayForecast ListView under a RelativeLayout root. bind checks the three
 * children in that order and throws on the first absent one, so a returned binding never holds a
 * null view.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class ForecastListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ListView sevenDayForecast;

  public ForecastListBinding(RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull LinearLayout header,
      @NonNull ListView sevenDayForecast) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.header = header;
    this.sevenDayForecast = sevenDayForecast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // requires; with attachToRoot true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.forecast_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sevenDayForecast;
      ListView sevenDayForecast = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayForecast == null) {
        break missingId;
      }

      return new ForecastListBinding((RelativeLayout) rootView, adContainer, header,
          sevenDayForecast);
    }
    // If, say, header is missing, id holds R.id.header here and the message ends in that name,
    // while sevenDayForecast is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into hourly_forecast_list_item: a RelativeLayout root with four TextViews
 * (hourText, hourlyPop, hourlyTemp, wind) and two ImageViews (separator, weatherIcon). Both
 * inflate overloads inflate the layout and end in bind, which resolves the six child views in a
 * fixed order and throws on the first one it cannot find. The constructor only stores the
 * references it is given. bind is the path that checks them; a direct constructor call does no
 * lookup.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class HourlyForecastListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView hourlyPop;

  @NonNull
  public final TextView hourlyTemp;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView wind;

  public HourlyForecastListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hourText, @NonNull TextView hourlyPop, @NonNull TextView hourlyTemp,
      @NonNull ImageView separator, @NonNull ImageView weatherIcon, @NonNull TextView wind) {
    this.rootView = rootView;
    this.hourText = hourText;
    this.hourlyPop = hourlyPop;
    this.hourlyTemp = hourlyTemp;
    this.separator = separator;
    this.weatherIcon = weatherIcon;
    this.wind = wind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyForecastListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyForecastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hourly_forecast_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyForecastListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is hourText, hourlyPop, hourlyTemp, separator, weatherIcon, wind, and id is
    // reassigned before each one. If hourlyTemp and wind are both absent, the break happens at
    // hourlyTemp and only that name reaches the message.
    missingId: {
      id = R.id.hourText;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.hourlyPop;
      TextView hourlyPop = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPop == null) {
        break missingId;
      }

      id = R.id.hourlyTemp;
      TextView hourlyTemp = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTemp == null) {
        break missingId;
      }

      id = R.id.separator;
      // findChildViewById is generic in its return type. A view with this id that is not an
      // ImageView would therefore fail with ClassCastException at this assignment instead of
      // taking the missing-view path.
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // Reached only once all six lookups are non-null. The root is cast here, after the lookups.
      return new HourlyForecastListItemBinding((RelativeLayout) rootView, hourText, hourlyPop,
          hourlyTemp, separator, weatherIcon, wind);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Inflates forecast_list_item or binds an existing tree, holding one forecast row under a
 * LinearLayout root. The row is seven TextViews (dayText, dayPop, nightPop, highTemp, lowTemp,
 * weatherText and wind) and a weatherIcon image. bind looks up the eight children in a fixed order
 * and stops at the first missing one, throwing with its resource name.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class ForecastListItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView dayPop;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView highTemp;

  @NonNull
  public final TextView lowTemp;

  @NonNull
  public final TextView nightPop;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView weatherText;

  @NonNull
  public final TextView wind;

  /**
   * Seven of the eight child parameters are TextViews, so swapping two of them still compiles;
   * bind passes them in the declared order.
   */
  public ForecastListItemBinding(LinearLayout rootView, @NonNull TextView dayPop,
      @NonNull TextView dayText, @NonNull TextView highTemp, @NonNull TextView lowTemp,
      @NonNull TextView nightPop, @NonNull ImageView weatherIcon, @NonNull TextView weatherText,
      @NonNull TextView wind) {
    this.rootView = rootView;
    this.dayPop = dayPop;
    this.dayText = dayText;
    this.highTemp = highTemp;
    this.lowTemp = lowTemp;
    this.nightPop = nightPop;
    this.weatherIcon = weatherIcon;
    this.weatherText = weatherText;
    this.wind = wind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container; the three-argument overload supplies one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forecast_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastListItemBinding bind(@NonNull View rootView) {
    // Lookups run in the same order as the fields, so if both dayPop and wind are missing, the
    // message names dayPop only.
    int id;
    missingId: {
      id = R.id.dayPop;
      TextView dayPop = ViewBindings.findChildViewById(rootView, id);
      if (dayPop == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.highTemp;
      TextView highTemp = ViewBindings.findChildViewById(rootView, id);
      if (highTemp == null) {
        break missingId;
      }

      id = R.id.lowTemp;
      TextView lowTemp = ViewBindings.findChildViewById(rootView, id);
      if (lowTemp == null) {
        break missingId;
      }

      id = R.id.nightPop;
      TextView nightPop = ViewBindings.findChildViewById(rootView, id);
      if (nightPop == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weatherText;
      TextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails on this cast with
      // ClassCastException instead of the missing-view exception.
      return new ForecastListItemBinding((LinearLayout) rootView, dayPop, dayText, highTemp,
          lowTemp, nightPop, weatherIcon, weatherText, wind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

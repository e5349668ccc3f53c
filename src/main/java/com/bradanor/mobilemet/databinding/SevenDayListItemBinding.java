/*
 * Binds one row of the seven_day_list_item layout: a LinearLayout root with six TextViews (dayPop,
 * dayText, highTemp, lowTemp, nightPop, wind) and two ImageViews (separator, weatherIcon). inflate
 * loads the layout and passes its root to bind. bind resolves the eight children in that order and
 * builds the binding only if all are found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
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

public final class SevenDayListItemBinding implements ViewBinding {
  @NonNull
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
  public final ImageView separator;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView wind;

  /**
   * Stores the views unchecked; callers that skip bind must make sure the views really belong to
   * one row.
   */
  public SevenDayListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dayPop,
      @NonNull TextView dayText, @NonNull TextView highTemp, @NonNull TextView lowTemp,
      @NonNull TextView nightPop, @NonNull ImageView separator, @NonNull ImageView weatherIcon,
      @NonNull TextView wind) {
    this.rootView = rootView;
    this.dayPop = dayPop;
    this.dayText = dayText;
    this.highTemp = highTemp;
    this.lowTemp = lowTemp;
    this.nightPop = nightPop;
    this.separator = separator;
    this.weatherIcon = weatherIcon;
    this.wind = wind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevenDayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevenDayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so layout params match it; the row is attached in the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seven_day_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevenDayListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup leaves the block at once with id set to that child's ID, so later checks are
    // skipped; if separator is absent, id equals R.id.separator and weatherIcon and wind are never
    // searched.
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

      id = R.id.separator;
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

      // All eight lookups succeeded; the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new SevenDayListItemBinding((LinearLayout) rootView, dayPop, dayText, highTemp,
          lowTemp, nightPop, separator, weatherIcon, wind);
    }
    // For a missing wind view this gives com.bradanor.mobilemet:id/wind, which completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

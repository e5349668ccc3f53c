/*
 * Binds the rowview_hourly_forecast layout: a ConstraintLayout row with hour, weather icon, wind
 * speed, precipitation, temperature and wind-direction views. It also holds three Guidelines and
 * two plain Views. inflate creates the row detached, optionally adds it to parent and delegates to
 * bind. bind looks up all eleven children by id in a fixed order and builds the object only when
 * every one is found. The first absent child ends the bind with a NullPointerException naming its
 * resource. The returned object is just a holder of final references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class RowviewHourlyForecastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView currentHour;

  @NonNull
  public final ImageView currentIconDay;

  @NonNull
  public final TextView currentMph;

  @NonNull
  public final TextView currentPrecipDay;

  @NonNull
  public final TextView currentTemp;

  @NonNull
  public final TextView currentWindDirect;

  /**
   * The guideline fields are ConstraintLayout Guideline helpers. They are held like the other
   * children, and bind requires them just as strictly.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * line1 and rowViewHourly are typed as plain View, so any view class with the matching id
   * satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View rowViewHourly;

  public RowviewHourlyForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentHour, @NonNull ImageView currentIconDay,
      @NonNull TextView currentMph, @NonNull TextView currentPrecipDay,
      @NonNull TextView currentTemp, @NonNull TextView currentWindDirect,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull View line1, @NonNull View rowViewHourly) {
    this.rootView = rootView;
    this.currentHour = currentHour;
    this.currentIconDay = currentIconDay;
    this.currentMph = currentMph;
    this.currentPrecipDay = currentPrecipDay;
    this.currentTemp = currentTemp;
    this.currentWindDirect = currentWindDirect;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.line1 = line1;
    this.rowViewHourly = rowViewHourly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowviewHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowviewHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with parent for layout params but not attached. When attachToParent is
    // true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.rowview_hourly_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowviewHourlyForecastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is checked before the next one runs, so only the first missing id is reported.
    // If both currentTemp and guideline2 are absent, the message names currentTemp, because it is
    // checked earlier.
    missingId: {
      TextView currentHour = ViewBindings.findChildViewById(rootView, R.id.currentHour);
      if (currentHour == null) {
        id = R.id.currentHour;
        break missingId;
      }
      ImageView currentIconDay = ViewBindings.findChildViewById(rootView, R.id.currentIconDay);
      if (currentIconDay == null) {
        id = R.id.currentIconDay;
        break missingId;
      }
      TextView currentMph = ViewBindings.findChildViewById(rootView, R.id.currentMph);
      if (currentMph == null) {
        id = R.id.currentMph;
        break missingId;
      }
      TextView currentPrecipDay = ViewBindings.findChildViewById(rootView, R.id.currentPrecipDay);
      if (currentPrecipDay == null) {
        id = R.id.currentPrecipDay;
        break missingId;
      }
      TextView currentTemp = ViewBindings.findChildViewById(rootView, R.id.currentTemp);
      if (currentTemp == null) {
        id = R.id.currentTemp;
        break missingId;
      }
      TextView currentWindDirect = ViewBindings.findChildViewById(rootView, R.id.currentWindDirect);
      if (currentWindDirect == null) {
        id = R.id.currentWindDirect;
        break missingId;
      }
      // The Guideline lookups take the same path as the widgets. A row without one of these ids
      // fails binding even though the Guideline is not a visible widget.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        id = R.id.guideline2;
        break missingId;
      }
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, R.id.guideline3);
      if (guideline3 == null) {
        id = R.id.guideline3;
        break missingId;
      }
      // Because the target type here is View, only a missing id can fail these two lookups. A type
      // mismatch cannot.
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        id = R.id.line1;
        break missingId;
      }
      View rowViewHourly = ViewBindings.findChildViewById(rootView, R.id.rowViewHourly);
      if (rowViewHourly == null) {
        id = R.id.rowViewHourly;
        break missingId;
      }
      // Every child is non-null at this point. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new RowviewHourlyForecastBinding((ConstraintLayout) rootView, currentHour,
          currentIconDay, currentMph, currentPrecipDay, currentTemp, currentWindDirect, guideline,
          guideline2, guideline3, line1, rowViewHourly);
    }
    // Only reached through a break. id holds the first missing child's id, and getResourceName
    // expands it to a package:type/entry name for the message, such as one ending in
    // id/currentHour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

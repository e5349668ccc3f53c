/*
 * Binds a layout with a disableAlerts button and a gpsAccuracySlider SeekBar, resolving both once
 * so callers use typed fields. inflate builds the layout and passes its root to bind, which can
 * also wrap a view inflated elsewhere.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class AlertSettingsOtherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button disableAlerts;

  @NonNull
  public final SeekBar gpsAccuracySlider;

  public AlertSettingsOtherBinding(@NonNull LinearLayout rootView, @NonNull Button disableAlerts,
      @NonNull SeekBar gpsAccuracySlider) {
    this.rootView = rootView;
    this.disableAlerts = disableAlerts;
    this.gpsAccuracySlider = gpsAccuracySlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSettingsOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSettingsOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root that bind expects. The
    // caller's flag is applied afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_settings_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSettingsOtherBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the slider, so when both are missing the message names
    // disableAlerts.
    missingId: {
      id = R.id.disableAlerts;
      Button disableAlerts = ViewBindings.findChildViewById(rootView, id);
      if (disableAlerts == null) {
        break missingId;
      }

      id = R.id.gpsAccuracySlider;
      SeekBar gpsAccuracySlider = ViewBindings.findChildViewById(rootView, id);
      if (gpsAccuracySlider == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AlertSettingsOtherBinding((LinearLayout) rootView, disableAlerts,
          gpsAccuracySlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

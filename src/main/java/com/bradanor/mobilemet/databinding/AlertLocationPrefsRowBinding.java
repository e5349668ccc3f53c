/*
 * Holds typed references to the views of one alert-location preferences row: a checkbox, an icon,
 * a text container and two text lines. Callers either inflate the row layout, which then hands the
 * new root to bind, or call bind on a row inflated elsewhere. bind resolves every child once, so
 * later code reads fields instead of repeating view lookups.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class AlertLocationPrefsRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  public AlertLocationPrefsRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView icon, @NonNull LinearLayout text, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLocationPrefsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLocationPrefsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed to the inflater as false, because LayoutInflater would otherwise
    // return the parent rather than the row that bind needs. The parent still supplies layout
    // params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.alert_location_prefs_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLocationPrefsRowBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in field order. The first one not found breaks out with its id still
    // in id, so only that view is reported.
    missingId: {
      id = android.R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new AlertLocationPrefsRowBinding((LinearLayout) rootView, checkbox, icon, text, text1,
          text2);
    }
    // Example: with only text1 absent, id holds android.R.id.text1 and the NullPointerException
    // message ends in android:id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

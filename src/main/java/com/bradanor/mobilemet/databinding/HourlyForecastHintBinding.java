/*
 * Holds typed references into hourly_forecast_hint: a RelativeLayout root and the TextView label1.
 * bind is the common end of both inflate overloads, and callers can also use it directly with a
 * root they inflated themselves. It requires label1 to be present and throws otherwise.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class HourlyForecastHintBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView label1;

  public HourlyForecastHintBinding(@NonNull RelativeLayout rootView, @NonNull TextView label1) {
    this.rootView = rootView;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyForecastHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes in the XML are not applied. The root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyForecastHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hourly_forecast_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyForecastHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      return new HourlyForecastHintBinding((RelativeLayout) rootView, label1);
    }
    // Reached only through the break above, with id still holding R.id.label1. getResourceName
    // turns that id into the name shown in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

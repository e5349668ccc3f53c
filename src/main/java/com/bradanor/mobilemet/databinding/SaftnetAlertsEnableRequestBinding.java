/*
 * Binds the saftnet_alerts_enable_request layout: a LinearLayout root with a single enableAlerts
 * Button. inflate builds the view detached, attaches it when asked and passes it to bind. bind
 * must find the button under the root or it throws. Callers get the root through getRoot and the
 * button through its final field.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class SaftnetAlertsEnableRequestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button enableAlerts;

  public SaftnetAlertsEnableRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button enableAlerts) {
    this.rootView = rootView;
    this.enableAlerts = enableAlerts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaftnetAlertsEnableRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaftnetAlertsEnableRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params during inflation. attachToParent true then adds the
    // view through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.saftnet_alerts_enable_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaftnetAlertsEnableRequestBinding bind(@NonNull View rootView) {
    int id;
    // If the button lookup returns null, the break skips the return below and falls through to the
    // exception built from the stored id.
    missingId: {
      Button enableAlerts = ViewBindings.findChildViewById(rootView, R.id.enableAlerts);
      if (enableAlerts == null) {
        id = R.id.enableAlerts;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException is
      // thrown.
      return new SaftnetAlertsEnableRequestBinding((LinearLayout) rootView, enableAlerts);
    }
    // Turns the missing id into a name ending in id/enableAlerts, so the exception identifies
    // which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

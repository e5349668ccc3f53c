/*
 * Binds the alerts inbox layout: an ad container, an alertsEnableRequestContainer frame, and the
 * alert ListView with its own container frame. inflate creates the layout and passes the root to
 * bind, while bind can also wrap an already inflated view. Each required child is looked up once
 * and kept in a final field.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class AlertsInboxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final FrameLayout alertsEnableRequestContainer;

  @NonNull
  public final ListView alertsList;

  @NonNull
  public final FrameLayout alertsListContainer;

  @NonNull
  public final RelativeLayout topLevel;

  public AlertsInboxBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adContainer,
      @NonNull FrameLayout alertsEnableRequestContainer, @NonNull ListView alertsList,
      @NonNull FrameLayout alertsListContainer, @NonNull RelativeLayout topLevel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.alertsEnableRequestContainer = alertsEnableRequestContainer;
    this.alertsList = alertsList;
    this.alertsListContainer = alertsListContainer;
    this.topLevel = topLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to addView below so the inflater returns the inflated root, not the parent.
    // With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.alerts_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsInboxBinding bind(@NonNull View rootView) {
    int id;
    // The four children are checked in this order. The first missing one ends the block with its
    // id left in id for the error message.
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.alertsEnableRequestContainer;
      FrameLayout alertsEnableRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsEnableRequestContainer == null) {
        break missingId;
      }

      id = R.id.alertsList;
      ListView alertsList = ViewBindings.findChildViewById(rootView, id);
      if (alertsList == null) {
        break missingId;
      }

      id = R.id.alertsListContainer;
      FrameLayout alertsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsListContainer == null) {
        break missingId;
      }

      // topLevel is taken by cast rather than by lookup, so topLevel and rootView refer to the
      // same object and either field reaches the whole layout.
      RelativeLayout topLevel = (RelativeLayout) rootView;

      return new AlertsInboxBinding((RelativeLayout) rootView, adContainer,
          alertsEnableRequestContainer, alertsList, alertsListContainer, topLevel);
    }
    // Example: if alertsList is absent, adContainer and alertsEnableRequestContainer were already
    // found and id holds R.id.alertsList. Its full resource name then goes into the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose RelativeLayout root holds one required child, an ad container, so callers
 * reach it through a typed field. inflate creates the layout and hands its root to bind, which can
 * also wrap a view inflated elsewhere.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class CurrentConditionsStaticBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  public CurrentConditionsStaticBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentConditionsStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentConditionsStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes the inflater return this layout's root. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.current_conditions_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentConditionsStaticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      // adContainer is the only lookup, so when bind throws for a missing view the message always
      // names adContainer.
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new CurrentConditionsStaticBinding((RelativeLayout) rootView, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

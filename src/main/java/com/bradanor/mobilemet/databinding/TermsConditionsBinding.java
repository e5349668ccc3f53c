/*
 * Wraps the terms_conditions layout, whose root is itself the WebView, so there are no child
 * lookups. inflate builds and optionally attaches the layout, and bind casts the root once for
 * both fields.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class TermsConditionsBinding implements ViewBinding {

  /**
   * Same object as termsConditions when built through bind.
   */
  public final WebView rootView;

  @NonNull
  public final WebView termsConditions;

  public TermsConditionsBinding(@NonNull WebView rootView, @NonNull WebView termsConditions) {
    this.rootView = rootView;
    this.termsConditions = termsConditions;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name when given null, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view used; a root that is not a WebView throws ClassCastException here.
    WebView termsConditions = (WebView) rootView;

    return new TermsConditionsBinding((WebView) rootView, termsConditions);
  }
}

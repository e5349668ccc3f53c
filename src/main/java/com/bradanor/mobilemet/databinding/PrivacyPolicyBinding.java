/*
 * Wraps the privacy_policy layout, whose root is a WebView. As a result, rootView and
 * privacyPolicy refer to the same view. bind does no lookup: it rejects a null root and casts.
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

public final class PrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final WebView rootView;

  @NonNull
  public final WebView privacyPolicy;

  public PrivacyPolicyBinding(@NonNull WebView rootView, @NonNull WebView privacyPolicy) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException with message "rootView", since
    // the @NonNull annotation does not stop nulls at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same root view is used for both fields. A non-WebView root throws ClassCastException
    // here.
    WebView privacyPolicy = (WebView) rootView;

    return new PrivacyPolicyBinding((WebView) rootView, privacyPolicy);
  }
}

/*
 * Binds the ad_container layout, whose root FrameLayout is also the only exposed view. bind does
 * no child lookups, only a null check and a cast.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class AdContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewFrame;

  public AdContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout viewFrame) {
    this.rootView = rootView;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; when attachToParent is true the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdContainerBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a null root would yield a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewFrame is the root itself, so both fields refer to the same FrameLayout.
    FrameLayout viewFrame = (FrameLayout) rootView;

    return new AdContainerBinding((FrameLayout) rootView, viewFrame);
  }
}

/*
 * Wraps a layout whose root is a single ImageView, so the binding needs no child lookups: both
 * inflate overloads funnel into bind, which only null-checks the root and casts it.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class TabletTwitterButtonBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public TabletTwitterButtonBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletTwitterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletTwitterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params;
    // addView then attaches explicitly, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.tablet_twitter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletTwitterButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabletTwitterButtonBinding((ImageView) rootView);
  }
}

/*
 * Holds typed references into landing_page: a FrameLayout root and the ImageView splashScreenImage
 * inside it. The inflate overloads inflate the layout and defer to bind. bind finds the image by
 * id and, if it is absent, throws a NullPointerException naming it.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class LandingPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView splashScreenImage;

  public LandingPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView splashScreenImage) {
    this.rootView = rootView;
    this.splashScreenImage = splashScreenImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attaching is asked for, the explicit addView below
    // does it, and the returned binding wraps the same root either way.
    View root = inflater.inflate(R.layout.landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splashScreenImage;
      ImageView splashScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenImage == null) {
        break missingId;
      }

      // The inflated root must be a FrameLayout for this cast. The cast comes after the child
      // lookup, so a missing image is reported before any wrong root type.
      return new LandingPageBinding((FrameLayout) rootView, splashScreenImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

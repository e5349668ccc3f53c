/*
 * Wraps layout_viewholder2, whose root is itself an ImageView, so there are no child lookups. bind
 * checks for null, casts the root and stores it twice, as rootView and ivExample, which therefore
 * refer to the same view.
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

public final class LayoutViewholder2Binding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivExample;

  public LayoutViewholder2Binding(@NonNull ImageView rootView, @NonNull ImageView ivExample) {
    this.rootView = rootView;
    this.ivExample = ivExample;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewholder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewholder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_viewholder2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewholder2Binding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would produce a binding with
    // null fields. The check turns that case into a NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView ivExample = (ImageView) rootView;

    return new LayoutViewholder2Binding((ImageView) rootView, ivExample);
  }
}

/*
 * Holds typed references into the full_row_layout view tree: a LinearLayout root and the
 * FrameLayout whose id is fragmentContainer. Both inflate overloads inflate the layout and end in
 * bind, and a caller can also pass an already inflated root straight to bind. bind fails unless
 * the container is found, so a returned binding always holds both views.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class FullRowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public FullRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and the inflater never
    // attaches. attachToParent alone decides the addView below, so parent must be non-null
    // whenever it is true.
    View root = inflater.inflate(R.layout.full_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.fragmentContainer;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    // A null here means no view with this id was found under the root. The message gives the
    // resource name in package:id/entry form, ending in id/fragmentContainer.
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new FullRowLayoutBinding((LinearLayout) rootView, fragmentContainer);
  }
}

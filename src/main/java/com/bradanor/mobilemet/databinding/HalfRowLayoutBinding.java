/*
 * Holds typed references into half_row_layout: a LinearLayout root with two FrameLayouts,
 * leftFragmentContainer and rightFragmentContainer. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up the two containers and throws if either is absent, so a
 * returned binding always has both.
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

public final class HalfRowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftFragmentContainer;

  @NonNull
  public final FrameLayout rightFragmentContainer;

  public HalfRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftFragmentContainer, @NonNull FrameLayout rightFragmentContainer) {
    this.rootView = rootView;
    this.leftFragmentContainer = leftFragmentContainer;
    this.rightFragmentContainer = rightFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HalfRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HalfRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.half_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HalfRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the view that
    // was not found. If the left container exists but the right does not, id equals
    // R.id.rightFragmentContainer and the message names that resource.
    missingId: {
      id = R.id.leftFragmentContainer;
      FrameLayout leftFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rightFragmentContainer;
      FrameLayout rightFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightFragmentContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout
      // therefore raises ClassCastException only when both containers were found.
      return new HalfRowLayoutBinding((LinearLayout) rootView, leftFragmentContainer,
          rightFragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

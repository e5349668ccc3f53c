/*
 * Holds typed references to the views of the ab_location_button layout: a FrameLayout root with a
 * down-arrow image and two text views. inflate creates the layout and passes its root to bind.
 * bind looks up each required child by ID and throws if one is absent, so every field of a
 * returned binding is non-null.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class AbLocationButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView locationManagerButton;

  @NonNull
  public final TextView productName;

  public AbLocationButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView downArrow,
      @NonNull TextView locationManagerButton, @NonNull TextView productName) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.locationManagerButton = locationManagerButton;
    this.productName = productName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbLocationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbLocationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching is done by addView below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ab_location_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbLocationButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs are checked in field order, and id always holds the one being looked up, so a break
    // names the first missing view; for example, a layout with downArrow but no
    // locationManagerButton reports locationManagerButton.
    missingId: {
      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.locationManagerButton;
      TextView locationManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (locationManagerButton == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other view type fails this cast with a
      // ClassCastException.
      return new AbLocationButtonBinding((FrameLayout) rootView, downArrow, locationManagerButton,
          productName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

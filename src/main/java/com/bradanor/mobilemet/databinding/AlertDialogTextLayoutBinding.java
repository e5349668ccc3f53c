/*
 * Binds the alert_dialog_text_layout layout, whose root is itself the text view. There are no
 * child lookups, so bind only checks for null and casts.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class AlertDialogTextLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public AlertDialogTextLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached through addView only when attachToParent is true, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.alert_dialog_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogTextLayoutBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a TextView, or this cast throws a ClassCastException.
    return new AlertDialogTextLayoutBinding((TextView) rootView);
  }
}

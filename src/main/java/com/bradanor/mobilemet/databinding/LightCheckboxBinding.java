/*
 * Wraps light_checkbox, whose root is a single CheckBox with no children to look up. inflate
 * inflates the layout and passes the root to bind. bind rejects null and casts the root, and
 * getRoot returns that CheckBox.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class LightCheckboxBinding implements ViewBinding {
  @NonNull
  public final CheckBox rootView;

  public LightCheckboxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static LightCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.light_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightCheckboxBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this explicit check is what keeps a null root from being
    // stored. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CheckBox, otherwise ClassCastException is thrown.
    return new LightCheckboxBinding((CheckBox) rootView);
  }
}

/*
 * Wraps light_radio_button, whose root is a single RadioButton with no children to look up. Both
 * inflate overloads inflate the layout and pass the root to bind. bind rejects null and casts the
 * root, and getRoot returns that RadioButton.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class LightRadioButtonBinding implements ViewBinding {
  @NonNull
  public final RadioButton rootView;

  public LightRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LightRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent alone decides whether the root is added,
    // and parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.light_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightRadioButtonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored. Instead it fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RadioButton, otherwise ClassCastException is thrown.
    return new LightRadioButtonBinding((RadioButton) rootView);
  }
}

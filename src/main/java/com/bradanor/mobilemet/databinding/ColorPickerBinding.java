/*
 * Binds a color chooser layout that combines the holocolorpicker ColorPicker with its OpacityBar,
 * SaturationBar and ValueBar plus an accept button. inflate builds the layout and passes its root
 * to bind. bind, also usable on a view inflated elsewhere, finds each child once and stores it,
 * leaving any linking of the picker with its bars to the code that holds the binding.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button acceptColorButton;

  @NonNull
  public final OpacityBar opacitybar;

  @NonNull
  public final ColorPicker picker;

  @NonNull
  public final SaturationBar saturationbar;

  @NonNull
  public final ValueBar valuebar;

  public ColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptColorButton, @NonNull OpacityBar opacitybar,
      @NonNull ColorPicker picker, @NonNull SaturationBar saturationbar,
      @NonNull ValueBar valuebar) {
    this.rootView = rootView;
    this.acceptColorButton = acceptColorButton;
    this.opacitybar = opacitybar;
    this.picker = picker;
    this.saturationbar = saturationbar;
    this.valuebar = valuebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so it returns this layout's root. The requested attach
    // happens via addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, opacity bar, picker, saturation bar, value bar. The first absent view
    // stops the search and its id stays in id.
    missingId: {
      id = R.id.acceptColorButton;
      Button acceptColorButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptColorButton == null) {
        break missingId;
      }

      id = R.id.opacitybar;
      // The found view is cast to the declared local type on assignment, so a view with this id
      // but of another class fails with ClassCastException rather than breaking out.
      OpacityBar opacitybar = ViewBindings.findChildViewById(rootView, id);
      if (opacitybar == null) {
        break missingId;
      }

      id = R.id.picker;
      ColorPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.saturationbar;
      SaturationBar saturationbar = ViewBindings.findChildViewById(rootView, id);
      if (saturationbar == null) {
        break missingId;
      }

      id = R.id.valuebar;
      ValueBar valuebar = ViewBindings.findChildViewById(rootView, id);
      if (valuebar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ColorPickerBinding((ConstraintLayout) rootView, acceptColorButton, opacitybar,
          picker, saturationbar, valuebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

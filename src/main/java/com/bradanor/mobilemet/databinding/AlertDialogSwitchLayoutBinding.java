/*
 * Holds typed references to the alert_dialog_switch_layout layout: a RelativeLayout root with an
 * image, a switch and a text view. inflate creates the layout and calls bind. bind looks up the
 * three children by ID in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class AlertDialogSwitchLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final SwitchCompat switchview;

  @NonNull
  public final TextView textview;

  public AlertDialogSwitchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageview, @NonNull SwitchCompat switchview, @NonNull TextView textview) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.switchview = switchview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.alert_dialog_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogSwitchLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is imageview, switchview, textview, and id holds the current one, so a layout
    // lacking only textview reports textview.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.switchview;
      // The view found under this ID must be a SwitchCompat, or the assignment throws a
      // ClassCastException.
      SwitchCompat switchview = ViewBindings.findChildViewById(rootView, id);
      if (switchview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new AlertDialogSwitchLayoutBinding((RelativeLayout) rootView, imageview, switchview,
          textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the configuration screen layout: a RelativeLayout root holding three buttons and one text
 * view. Either inflate overload inflates R.layout.widget_config_activity, adds the root to parent
 * if asked, and passes it to bind. bind checks the four IDs in a fixed order and throws a
 * NullPointerException naming the first one absent, so a returned binding always has every field
 * set.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class WidgetConfigActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button addWidgetButton;

  @NonNull
  public final Button chooseLocationButton;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final Button selectColorButton;

  public WidgetConfigActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addWidgetButton, @NonNull Button chooseLocationButton,
      @NonNull TextView locationTextView, @NonNull Button selectColorButton) {
    this.rootView = rootView;
    this.addWidgetButton = addWidgetButton;
    this.chooseLocationButton = chooseLocationButton;
    this.locationTextView = locationTextView;
    this.selectColorButton = selectColorButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind; attaching is done just
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_config_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the
    // failed ID; the return inside is reached only when all four views are found.
    missingId: {
      id = R.id.add_widget_button;
      Button addWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetButton == null) {
        break missingId;
      }

      id = R.id.choose_location_button;
      Button chooseLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationButton == null) {
        break missingId;
      }

      id = R.id.location_text_view;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.select_color_button;
      Button selectColorButton = ViewBindings.findChildViewById(rootView, id);
      if (selectColorButton == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a RelativeLayout fails with
      // ClassCastException.
      return new WidgetConfigActivityBinding((RelativeLayout) rootView, addWidgetButton,
          chooseLocationButton, locationTextView, selectColorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

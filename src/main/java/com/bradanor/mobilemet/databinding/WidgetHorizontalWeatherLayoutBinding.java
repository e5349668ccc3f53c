/*
 * Binds a small layout whose RelativeLayout root holds a temperature text and a weather icon.
 * inflate creates R.layout.widget_horizontal_weather_layout and passes the root to bind, which
 * looks up both IDs and throws a NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class WidgetHorizontalWeatherLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * Parameter order differs from field order: the icon comes first, then the root, then the text,
   * so callers of this constructor must not follow the field order.
   */
  public WidgetHorizontalWeatherLayoutBinding(@NonNull ImageView weatherIcon,
      @NonNull RelativeLayout rootView, @NonNull TextView tempText) {
    this.rootView = rootView;
    this.tempText = tempText;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHorizontalWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHorizontalWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_horizontal_weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHorizontalWeatherLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tempText;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // Arguments are given in the constructor's order, icon first, not in the order the views
      // were looked up.
      return new WidgetHorizontalWeatherLayoutBinding(weatherIcon, (RelativeLayout) rootView,
          tempText);
    }
    // Reached only after a break; getResourceName turns the failed numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

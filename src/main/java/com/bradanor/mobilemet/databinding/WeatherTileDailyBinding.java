/*
 * Gives typed access to the four views of one daily weather tile: an icon plus precipitation,
 * temperature and weekday texts inside a RelativeLayout root. inflate creates the tile from
 * weather_tile_daily and passes the root to bind. bind looks the views up in a fixed order and
 * builds the binding, or throws an error naming the first view it cannot find. Because bind
 * accepts any already inflated root, an existing tile view can be bound again without inflating
 * it.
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

public final class WeatherTileDailyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView dailyIcon;

  @NonNull
  public final TextView dailyPrecipTextView;

  @NonNull
  public final TextView dailyTempTextView;

  @NonNull
  public final TextView dailyWeekdayTextView;

  public WeatherTileDailyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dailyIcon,
      @NonNull TextView dailyPrecipTextView, @NonNull TextView dailyTempTextView,
      @NonNull TextView dailyWeekdayTextView) {
    this.rootView = rootView;
    this.dailyIcon = dailyIcon;
    this.dailyPrecipTextView = dailyPrecipTextView;
    this.dailyTempTextView = dailyTempTextView;
    this.dailyWeekdayTextView = dailyWeekdayTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the tile without a parent, so it is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static WeatherTileDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherTileDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated tile root, not the parent, reaches bind. The
    // parent is only used for layout params unless attachToParent asks for an explicit addView.
    View root = inflater.inflate(R.layout.weather_tile_daily, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherTileDailyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // The order of the checks below decides which ID the error names. If dailyIcon and
    // dailyTempTextView are both absent, id still equals R.id.dailyIcon when the first break
    // fires, so the later lookups never run.
    missingId: {
      id = R.id.dailyIcon;
      ImageView dailyIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyIcon == null) {
        break missingId;
      }

      id = R.id.dailyPrecipTextView;
      TextView dailyPrecipTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyPrecipTextView == null) {
        break missingId;
      }

      id = R.id.dailyTempTextView;
      TextView dailyTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyTempTextView == null) {
        break missingId;
      }

      id = R.id.dailyWeekdayTextView;
      TextView dailyWeekdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeekdayTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the tile's root is not a RelativeLayout.
      return new WeatherTileDailyBinding((RelativeLayout) rootView, dailyIcon, dailyPrecipTextView,
          dailyTempTextView, dailyWeekdayTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the current conditions layout, whose root is a MagicSizingFrameLayout, to twenty-three
 * typed children. These are an alert button and its frame, a condition image and text, a
 * timestamp, text views for dewpoint, feels-like, humidity, pressure, visibility and wind speed, a
 * TextAutoFit temperature, a forecast SeekBar, seven tickText views, a timeMarkers layout, and
 * pressure and visibility rows. inflate creates the layout and hands the root to bind. bind, also
 * usable on a view inflated elsewhere, resolves every child once and fails on the first missing
 * one, so a binding it returns has every field set.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.layouts.MagicSizingFrameLayout;
import com.bradanor.mobilemet.views.TextAutoFit;

public final class CurrentConditionsBinding implements ViewBinding {
  @NonNull
  public final MagicSizingFrameLayout rootView;

  @NonNull
  public final ImageView alertButton;

  @NonNull
  public final FrameLayout alertButtonFrame;

  @NonNull
  public final ImageView conditionImage;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView currentsTimestamp;

  @NonNull
  public final TextView dewpoint;

  @NonNull
  public final TextView feelsLike;

  @NonNull
  public final SeekBar forecastSeekBar;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final TextView pressure;

  @NonNull
  public final RelativeLayout pressureRow;

  @NonNull
  public final TextAutoFit temperature;

  @NonNull
  public final TextView tickText1;

  @NonNull
  public final TextView tickText2;

  @NonNull
  public final TextView tickText3;

  @NonNull
  public final TextView tickText4;

  @NonNull
  public final TextView tickText5;

  @NonNull
  public final TextView tickText6;

  @NonNull
  public final TextView tickText7;

  @NonNull
  public final LinearLayout timeMarkers;

  @NonNull
  public final TextView visibility;

  @NonNull
  public final RelativeLayout visibilityRow;

  @NonNull
  public final TextView windspeed;

  /**
   * The constructor checks nothing. Only bind guarantees the twenty-three child references are
   * non-null, so code that calls the constructor directly must keep that rule itself.
   */
  public CurrentConditionsBinding(@NonNull MagicSizingFrameLayout rootView,
      @NonNull ImageView alertButton, @NonNull FrameLayout alertButtonFrame,
      @NonNull ImageView conditionImage, @NonNull TextView conditionText,
      @NonNull TextView currentsTimestamp, @NonNull TextView dewpoint,
      @NonNull TextView feelsLike, @NonNull SeekBar forecastSeekBar,
      @NonNull TextView humidity, @NonNull TextView pressure, @NonNull RelativeLayout pressureRow,
      @NonNull TextAutoFit temperature, @NonNull TextView tickText1,
      @NonNull TextView tickText2, @NonNull TextView tickText3, @NonNull TextView tickText4,
      @NonNull TextView tickText5, @NonNull TextView tickText6, @NonNull TextView tickText7,
      @NonNull LinearLayout timeMarkers, @NonNull TextView visibility,
      @NonNull RelativeLayout visibilityRow, @NonNull TextView windspeed) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.alertButtonFrame = alertButtonFrame;
    this.conditionImage = conditionImage;
    this.conditionText = conditionText;
    this.currentsTimestamp = currentsTimestamp;
    this.dewpoint = dewpoint;
    this.feelsLike = feelsLike;
    this.forecastSeekBar = forecastSeekBar;
    this.humidity = humidity;
    this.pressure = pressure;
    this.pressureRow = pressureRow;
    this.temperature = temperature;
    this.tickText1 = tickText1;
    this.tickText2 = tickText2;
    this.tickText3 = tickText3;
    this.tickText4 = tickText4;
    this.tickText5 = tickText5;
    this.tickText6 = tickText6;
    this.tickText7 = tickText7;
    this.timeMarkers = timeMarkers;
    this.visibility = visibility;
    this.visibilityRow = visibilityRow;
    this.windspeed = windspeed;
  }

  @Override
  @NonNull
  public MagicSizingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_ attributes are not
    // turned into layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never delegated to the inflater, so the returned view is the layout root, not the
    // parent. The attachToParent flag is applied by addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.current_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is absent the break leaves exactly that
    // id behind. The search order below fixes which view is reported when several are missing.
    missingId: {
      id = R.id.alertButton;
      // Each found view is cast to the local's type at assignment, so a child with the right id
      // but another class throws ClassCastException here instead of breaking out.
      ImageView alertButton = ViewBindings.findChildViewById(rootView, id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.alertButtonFrame;
      FrameLayout alertButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonFrame == null) {
        break missingId;
      }

      id = R.id.conditionImage;
      ImageView conditionImage = ViewBindings.findChildViewById(rootView, id);
      if (conditionImage == null) {
        break missingId;
      }

      id = R.id.conditionText;
      TextView conditionText = ViewBindings.findChildViewById(rootView, id);
      if (conditionText == null) {
        break missingId;
      }

      id = R.id.currentsTimestamp;
      TextView currentsTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (currentsTimestamp == null) {
        break missingId;
      }

      id = R.id.dewpoint;
      TextView dewpoint = ViewBindings.findChildViewById(rootView, id);
      if (dewpoint == null) {
        break missingId;
      }

      id = R.id.feelsLike;
      TextView feelsLike = ViewBindings.findChildViewById(rootView, id);
      if (feelsLike == null) {
        break missingId;
      }

      // forecastSeekBar is resolved before the tickText views, so a layout missing both the seek
      // bar and a tick view reports the seek bar.
      id = R.id.forecastSeekBar;
      SeekBar forecastSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (forecastSeekBar == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.pressure;
      TextView pressure = ViewBindings.findChildViewById(rootView, id);
      if (pressure == null) {
        break missingId;
      }

      // Both the pressure row container and the pressure text view are required and kept, so
      // callers can act on the row as a whole or on the text alone. visibilityRow and visibility
      // follow the same pairing.
      id = R.id.pressureRow;
      RelativeLayout pressureRow = ViewBindings.findChildViewById(rootView, id);
      if (pressureRow == null) {
        break missingId;
      }

      id = R.id.temperature;
      // The temperature child must be a TextAutoFit, not a plain TextView, for this assignment to
      // succeed.
      TextAutoFit temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      // The seven tickText views are looked up one by one in numeric order and held in separate
      // fields rather than an array. A missing tickText4 is therefore reported only after
      // tickText1 to tickText3 were found.
      id = R.id.tickText1;
      TextView tickText1 = ViewBindings.findChildViewById(rootView, id);
      if (tickText1 == null) {
        break missingId;
      }

      id = R.id.tickText2;
      TextView tickText2 = ViewBindings.findChildViewById(rootView, id);
      if (tickText2 == null) {
        break missingId;
      }

      id = R.id.tickText3;
      TextView tickText3 = ViewBindings.findChildViewById(rootView, id);
      if (tickText3 == null) {
        break missingId;
      }

      id = R.id.tickText4;
      TextView tickText4 = ViewBindings.findChildViewById(rootView, id);
      if (tickText4 == null) {
        break missingId;
      }

      id = R.id.tickText5;
      TextView tickText5 = ViewBindings.findChildViewById(rootView, id);
      if (tickText5 == null) {
        break missingId;
      }

      id = R.id.tickText6;
      TextView tickText6 = ViewBindings.findChildViewById(rootView, id);
      if (tickText6 == null) {
        break missingId;
      }

      id = R.id.tickText7;
      TextView tickText7 = ViewBindings.findChildViewById(rootView, id);
      if (tickText7 == null) {
        break missingId;
      }

      id = R.id.timeMarkers;
      LinearLayout timeMarkers = ViewBindings.findChildViewById(rootView, id);
      if (timeMarkers == null) {
        break missingId;
      }

      id = R.id.visibility;
      TextView visibility = ViewBindings.findChildViewById(rootView, id);
      if (visibility == null) {
        break missingId;
      }

      id = R.id.visibilityRow;
      RelativeLayout visibilityRow = ViewBindings.findChildViewById(rootView, id);
      if (visibilityRow == null) {
        break missingId;
      }

      id = R.id.windspeed;
      TextView windspeed = ViewBindings.findChildViewById(rootView, id);
      if (windspeed == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The root must be a
      // MagicSizingFrameLayout or the cast throws ClassCastException.
      return new CurrentConditionsBinding((MagicSizingFrameLayout) rootView, alertButton,
          alertButtonFrame, conditionImage, conditionText, currentsTimestamp, dewpoint, feelsLike,
          forecastSeekBar, humidity, pressure, pressureRow, temperature, tickText1, tickText2,
          tickText3, tickText4, tickText5, tickText6, tickText7, timeMarkers, visibility,
          visibilityRow, windspeed);
    }
    // Example: a layout lacking windspeed passes the twenty-two earlier checks, id ends as
    // R.id.windspeed, and the NullPointerException message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

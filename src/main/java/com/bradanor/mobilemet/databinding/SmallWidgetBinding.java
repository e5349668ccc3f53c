/*
 * Gives typed, final references to the views of the small_widget layout so callers need no
 * repeated findViewById calls. Both inflate methods end in bind, and bind can also be called on a
 * view already inflated from this layout. bind looks up each required child by id in a fixed order
 * and builds the object only when every one is found. The first id that is not found stops the
 * search and is named in a NullPointerException. Once built, the object only holds its references
 * and never reassigns them.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

/**
 * Built in practice by bind; the public constructor accepts any set of views and checks none of
 * them.
 */
public final class SmallWidgetBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind passes this same object again as
   * homescreenWidgetRootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageButton configButton;

  @NonNull
  public final LinearLayout currentLayout;

  @NonNull
  public final TextView currentTempText;

  @NonNull
  public final ImageView currentWeatherIcon;

  @NonNull
  public final TextView errorText;

  /**
   * The same object as rootView: bind gets it by casting the root, because
   * ViewBindings.findChildViewById searches only below the view it is given and would not match
   * the root itself.
   */
  @NonNull
  public final RelativeLayout homescreenWidgetRootLayout;

  @NonNull
  public final TextView hourOneDateText;

  @NonNull
  public final RelativeLayout hourOneLayout;

  @NonNull
  public final TextView hourOneTempText;

  @NonNull
  public final ImageView hourOneWeatherIcon;

  @NonNull
  public final TextView hourThreeDateText;

  @NonNull
  public final RelativeLayout hourThreeLayout;

  @NonNull
  public final TextView hourThreeTempText;

  @NonNull
  public final ImageView hourThreeWeatherIcon;

  @NonNull
  public final TextView hourTwoDateText;

  @NonNull
  public final RelativeLayout hourTwoLayout;

  @NonNull
  public final TextView hourTwoTempText;

  @NonNull
  public final ImageView hourTwoWeatherIcon;

  @NonNull
  public final LinearLayout hourlyLayout;

  @NonNull
  public final ImageButton mapButton;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView placeName;

  /**
   * Held as a FrameLayout; the generic lookup in bind casts whatever view carries progress_spinner
   * to this type, so a view of another class fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout progressSpinner;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final TextClock textClock;

  @NonNull
  public final LinearLayout weatherLayout;

  @NonNull
  public final ImageView widgetBackgroundImage;

  /**
   * Stores each argument as given with no null or type check, so the non-null annotations hold
   * only as far as the caller, normally bind, ensures them.
   */
  public SmallWidgetBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull ImageButton configButton, @NonNull LinearLayout currentLayout,
      @NonNull TextView currentTempText, @NonNull ImageView currentWeatherIcon,
      @NonNull TextView errorText, @NonNull RelativeLayout homescreenWidgetRootLayout,
      @NonNull TextView hourOneDateText, @NonNull RelativeLayout hourOneLayout,
      @NonNull TextView hourOneTempText, @NonNull ImageView hourOneWeatherIcon,
      @NonNull TextView hourThreeDateText, @NonNull RelativeLayout hourThreeLayout,
      @NonNull TextView hourThreeTempText, @NonNull ImageView hourThreeWeatherIcon,
      @NonNull TextView hourTwoDateText, @NonNull RelativeLayout hourTwoLayout,
      @NonNull TextView hourTwoTempText, @NonNull ImageView hourTwoWeatherIcon,
      @NonNull LinearLayout hourlyLayout, @NonNull ImageButton mapButton,
      @NonNull LinearLayout nameLayout, @NonNull TextView placeName,
      @NonNull FrameLayout progressSpinner, @NonNull ImageButton refreshButton,
      @NonNull TextClock textClock, @NonNull LinearLayout weatherLayout,
      @NonNull ImageView widgetBackgroundImage) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.configButton = configButton;
    this.currentLayout = currentLayout;
    this.currentTempText = currentTempText;
    this.currentWeatherIcon = currentWeatherIcon;
    this.errorText = errorText;
    this.homescreenWidgetRootLayout = homescreenWidgetRootLayout;
    this.hourOneDateText = hourOneDateText;
    this.hourOneLayout = hourOneLayout;
    this.hourOneTempText = hourOneTempText;
    this.hourOneWeatherIcon = hourOneWeatherIcon;
    this.hourThreeDateText = hourThreeDateText;
    this.hourThreeLayout = hourThreeLayout;
    this.hourThreeTempText = hourThreeTempText;
    this.hourThreeWeatherIcon = hourThreeWeatherIcon;
    this.hourTwoDateText = hourTwoDateText;
    this.hourTwoLayout = hourTwoLayout;
    this.hourTwoTempText = hourTwoTempText;
    this.hourTwoWeatherIcon = hourTwoWeatherIcon;
    this.hourlyLayout = hourlyLayout;
    this.mapButton = mapButton;
    this.nameLayout = nameLayout;
    this.placeName = placeName;
    this.progressSpinner = progressSpinner;
    this.refreshButton = refreshButton;
    this.textClock = textClock;
    this.weatherLayout = weatherLayout;
    this.widgetBackgroundImage = widgetBackgroundImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the XML root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout root itself; a
    // non-null parent only supplies layout params for it.
    View root = inflater.inflate(R.layout.small_widget, parent, false);
    // Attaching is done by hand instead; passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search only the root's own descendants, so they give the same result whether or not
    // the root was just added to the parent.
    return bind(root);
  }

  @NonNull
  public static SmallWidgetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each required view is checked in the order below, and a break on the first null skips every
    // later lookup and the return, landing on the error path. For example, if button_layout is
    // found but config_button is not, the block exits with id equal to R.id.config_button and no
    // further lookups run.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.config_button;
      ImageButton configButton = ViewBindings.findChildViewById(rootView, id);
      if (configButton == null) {
        break missingId;
      }

      id = R.id.current_layout;
      LinearLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }

      id = R.id.current_tempText;
      TextView currentTempText = ViewBindings.findChildViewById(rootView, id);
      if (currentTempText == null) {
        break missingId;
      }

      id = R.id.current_weatherIcon;
      ImageView currentWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Taken by cast, not by lookup; a root that is not a RelativeLayout fails here with
      // ClassCastException, after the first six lookups have already passed.
      RelativeLayout homescreenWidgetRootLayout = (RelativeLayout) rootView;

      id = R.id.hourOne_dateText;
      TextView hourOneDateText = ViewBindings.findChildViewById(rootView, id);
      if (hourOneDateText == null) {
        break missingId;
      }

      id = R.id.hourOne_layout;
      RelativeLayout hourOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourOneLayout == null) {
        break missingId;
      }

      id = R.id.hourOne_tempText;
      TextView hourOneTempText = ViewBindings.findChildViewById(rootView, id);
      if (hourOneTempText == null) {
        break missingId;
      }

      id = R.id.hourOne_weatherIcon;
      ImageView hourOneWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourOneWeatherIcon == null) {
        break missingId;
      }

      id = R.id.hourThree_dateText;
      TextView hourThreeDateText = ViewBindings.findChildViewById(rootView, id);
      if (hourThreeDateText == null) {
        break missingId;
      }

      id = R.id.hourThree_layout;
      RelativeLayout hourThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourThreeLayout == null) {
        break missingId;
      }

      id = R.id.hourThree_tempText;
      TextView hourThreeTempText = ViewBindings.findChildViewById(rootView, id);
      if (hourThreeTempText == null) {
        break missingId;
      }

      id = R.id.hourThree_weatherIcon;
      ImageView hourThreeWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourThreeWeatherIcon == null) {
        break missingId;
      }

      id = R.id.hourTwo_dateText;
      TextView hourTwoDateText = ViewBindings.findChildViewById(rootView, id);
      if (hourTwoDateText == null) {
        break missingId;
      }

      id = R.id.hourTwo_layout;
      RelativeLayout hourTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourTwoLayout == null) {
        break missingId;
      }

      id = R.id.hourTwo_tempText;
      TextView hourTwoTempText = ViewBindings.findChildViewById(rootView, id);
      if (hourTwoTempText == null) {
        break missingId;
      }

      id = R.id.hourTwo_weatherIcon;
      ImageView hourTwoWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourTwoWeatherIcon == null) {
        break missingId;
      }

      id = R.id.hourly_layout;
      LinearLayout hourlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyLayout == null) {
        break missingId;
      }

      id = R.id.map_button;
      ImageButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      FrameLayout progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.textClock;
      TextClock textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.weatherLayout;
      LinearLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.widget_background_image;
      ImageView widgetBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackgroundImage == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the root goes in twice, as rootView and as
      // homescreenWidgetRootLayout.
      return new SmallWidgetBinding((RelativeLayout) rootView, buttonLayout, configButton,
          currentLayout, currentTempText, currentWeatherIcon, errorText, homescreenWidgetRootLayout,
          hourOneDateText, hourOneLayout, hourOneTempText, hourOneWeatherIcon, hourThreeDateText,
          hourThreeLayout, hourThreeTempText, hourThreeWeatherIcon, hourTwoDateText, hourTwoLayout,
          hourTwoTempText, hourTwoWeatherIcon, hourlyLayout, mapButton, nameLayout, placeName,
          progressSpinner, refreshButton, textClock, weatherLayout, widgetBackgroundImage);
    }
    // getResourceName returns the full package:type/entry form, so a missing config_button shows
    // up ending in id/config_button. It throws Resources.NotFoundException instead if the id has
    // no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent, because the
    // search stopped at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

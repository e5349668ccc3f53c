/*
 * Gives typed, final references to the views of the small_widget_default layout. It follows the
 * same inflate-then-bind path as SmallWidgetBinding, but it neither looks up nor holds a
 * progress_spinner view, so it does not require that id in the layout. bind checks 26 child ids in
 * a fixed order, takes the root itself by cast, and builds the object only when every id resolves.
 * The first id that is not found ends the search and is reported in a NullPointerException.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Built in practice by bind; the public constructor takes its arguments without any null or type
 * check.
 */
public final class SmallWidgetDefaultBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and value of getRoot; bind also passes it as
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
   * The same object as rootView, obtained by casting the root, since the child lookups in bind
   * never match the view they start from.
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
   * This follows placeName directly because the layout has no progress spinner view in this
   * binding; constructor arguments shift by one position compared with SmallWidgetBinding.
   */
  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final TextClock textClock;

  @NonNull
  public final LinearLayout weatherLayout;

  @NonNull
  public final ImageView widgetBackgroundImage;

  /**
   * Assigns each reference unchanged; the caller is responsible for the non-null and type
   * guarantees that the field annotations state.
   */
  public SmallWidgetDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ImageButton configButton,
      @NonNull LinearLayout currentLayout, @NonNull TextView currentTempText,
      @NonNull ImageView currentWeatherIcon, @NonNull TextView errorText,
      @NonNull RelativeLayout homescreenWidgetRootLayout, @NonNull TextView hourOneDateText,
      @NonNull RelativeLayout hourOneLayout, @NonNull TextView hourOneTempText,
      @NonNull ImageView hourOneWeatherIcon, @NonNull TextView hourThreeDateText,
      @NonNull RelativeLayout hourThreeLayout, @NonNull TextView hourThreeTempText,
      @NonNull ImageView hourThreeWeatherIcon, @NonNull TextView hourTwoDateText,
      @NonNull RelativeLayout hourTwoLayout, @NonNull TextView hourTwoTempText,
      @NonNull ImageView hourTwoWeatherIcon, @NonNull LinearLayout hourlyLayout,
      @NonNull ImageButton mapButton, @NonNull LinearLayout nameLayout,
      @NonNull TextView placeName, @NonNull ImageButton refreshButton,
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
  public static SmallWidgetDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_ attributes have no container to resolve
    // against and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallWidgetDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the result is the layout root itself; parent, when present,
    // serves only to generate layout params.
    View root = inflater.inflate(R.layout.small_widget_default, parent, false);
    // The view is attached here explicitly; attachToParent true with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups walk only the root's descendants, so attaching first does not change what bind
    // finds.
    return bind(root);
  }

  @NonNull
  public static SmallWidgetDefaultBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that when a lookup fails it still identifies the
    // failing view for the message below.
    int id;
    // Views are checked in a fixed order, and the first null lookup breaks out of the block,
    // skipping every later lookup and the return. If error_text were missing, the first five
    // lookups would succeed and the search would stop with id equal to R.id.error_text.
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

      // The root is taken by cast rather than lookup; a root of another type throws
      // ClassCastException here, after six lookups have already succeeded.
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

      // The lookup after placeName is refresh_button, with no progress_spinner check between them.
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

      // Runs only when all 26 lookups found a view; the root is passed both as rootView and as
      // homescreenWidgetRootLayout.
      return new SmallWidgetDefaultBinding((RelativeLayout) rootView, buttonLayout, configButton,
          currentLayout, currentTempText, currentWeatherIcon, errorText, homescreenWidgetRootLayout,
          hourOneDateText, hourOneLayout, hourOneTempText, hourOneWeatherIcon, hourThreeDateText,
          hourThreeLayout, hourThreeTempText, hourThreeWeatherIcon, hourTwoDateText, hourTwoLayout,
          hourTwoTempText, hourTwoWeatherIcon, hourlyLayout, mapButton, nameLayout, placeName,
          refreshButton, textClock, weatherLayout, widgetBackgroundImage);
    }
    // Turns the failing id into its package:type/entry name for the message; an id with no
    // resource entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported, even if others are absent too, since the search
    // stopped there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves the widget layout's views once and keeps them as final, typed fields, so callers read
 * them without repeated ID lookups. Either inflate overload inflates R.layout.widget and hands the
 * root to bind, and bind can also be called directly on a tree that is already inflated. bind
 * looks up each required ID under the root in a fixed order, stops at the first one that is absent
 * and throws a NullPointerException naming it, so a returned binding never holds a null view. The
 * root itself must be a RelativeLayout and is stored twice, as rootView and as
 * homescreenWidgetRootLayout.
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
 * A binding cannot change once built: every field is final and is assigned exactly once in the
 * constructor, so it stays tied to the view tree it was created from.
 */
public final class WidgetBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; when the binding is built by bind, it is the very
   * object passed to bind, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageButton configButton;

  @NonNull
  public final RelativeLayout currentLayout;

  @NonNull
  public final TextView currentTempText;

  @NonNull
  public final ImageView currentWeatherIcon;

  @NonNull
  public final LinearLayout dailyLayout;

  /**
   * Each of the three day slots and three hour slots is bound as four views: its layout, date
   * text, temperature text and weather icon.
   */
  @NonNull
  public final TextView dayOneDateText;

  @NonNull
  public final RelativeLayout dayOneLayout;

  @NonNull
  public final TextView dayOneTempText;

  @NonNull
  public final ImageView dayOneWeatherIcon;

  @NonNull
  public final TextView dayThreeDateText;

  @NonNull
  public final RelativeLayout dayThreeLayout;

  @NonNull
  public final TextView dayThreeTempText;

  @NonNull
  public final ImageView dayThreeWeatherIcon;

  @NonNull
  public final TextView dayTwoDateText;

  @NonNull
  public final RelativeLayout dayTwoLayout;

  @NonNull
  public final TextView dayTwoTempText;

  @NonNull
  public final ImageView dayTwoWeatherIcon;

  @NonNull
  public final TextView errorText;

  /**
   * Unlike the other views, this one is not found by ID: bind casts the root view itself into this
   * field, so it and rootView refer to the same object.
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

  public WidgetBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull ImageButton configButton, @NonNull RelativeLayout currentLayout,
      @NonNull TextView currentTempText, @NonNull ImageView currentWeatherIcon,
      @NonNull LinearLayout dailyLayout, @NonNull TextView dayOneDateText,
      @NonNull RelativeLayout dayOneLayout, @NonNull TextView dayOneTempText,
      @NonNull ImageView dayOneWeatherIcon, @NonNull TextView dayThreeDateText,
      @NonNull RelativeLayout dayThreeLayout, @NonNull TextView dayThreeTempText,
      @NonNull ImageView dayThreeWeatherIcon, @NonNull TextView dayTwoDateText,
      @NonNull RelativeLayout dayTwoLayout, @NonNull TextView dayTwoTempText,
      @NonNull ImageView dayTwoWeatherIcon, @NonNull TextView errorText,
      @NonNull RelativeLayout homescreenWidgetRootLayout, @NonNull TextView hourOneDateText,
      @NonNull RelativeLayout hourOneLayout, @NonNull TextView hourOneTempText,
      @NonNull ImageView hourOneWeatherIcon, @NonNull TextView hourThreeDateText,
      @NonNull RelativeLayout hourThreeLayout, @NonNull TextView hourThreeTempText,
      @NonNull ImageView hourThreeWeatherIcon, @NonNull TextView hourTwoDateText,
      @NonNull RelativeLayout hourTwoLayout, @NonNull TextView hourTwoTempText,
      @NonNull ImageView hourTwoWeatherIcon, @NonNull LinearLayout hourlyLayout,
      @NonNull ImageButton mapButton, @NonNull LinearLayout nameLayout,
      @NonNull TextView placeName, @NonNull FrameLayout progressSpinner,
      @NonNull ImageButton refreshButton, @NonNull TextClock textClock,
      @NonNull LinearLayout weatherLayout, @NonNull ImageView widgetBackgroundImage) {
    // After rootView, parameters and fields run in alphabetical order of name, so dayThree comes
    // before dayTwo and hourTwo before hourlyLayout.
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.configButton = configButton;
    this.currentLayout = currentLayout;
    this.currentTempText = currentTempText;
    this.currentWeatherIcon = currentWeatherIcon;
    this.dailyLayout = dailyLayout;
    this.dayOneDateText = dayOneDateText;
    this.dayOneLayout = dayOneLayout;
    this.dayOneTempText = dayOneTempText;
    this.dayOneWeatherIcon = dayOneWeatherIcon;
    this.dayThreeDateText = dayThreeDateText;
    this.dayThreeLayout = dayThreeLayout;
    this.dayThreeTempText = dayThreeTempText;
    this.dayThreeWeatherIcon = dayThreeWeatherIcon;
    this.dayTwoDateText = dayTwoDateText;
    this.dayTwoLayout = dayTwoLayout;
    this.dayTwoTempText = dayTwoTempText;
    this.dayTwoWeatherIcon = dayTwoWeatherIcon;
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
    // Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with a null parent LayoutInflater has no
    // container to build layout params from, so the root's own layout width and height attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false, so inflate returns the inflated root instead of the parent, which is
    // what bind needs; a non-null parent still supplies LayoutParams built from the root's layout
    // attributes.
    View root = inflater.inflate(R.layout.widget, parent, false);
    // Attachment is done by hand after inflation; attachToParent set to true with a null parent
    // fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so if an ID is missing, the exception is thrown while
    // the new root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any inflated instance of the widget layout, not only ones made by inflate; the root
   * must be the layout's RelativeLayout and every required ID must exist somewhere below it.
   */
  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; it is declared outside the labeled block so that after a break
    // it still names the lookup that failed.
    int id;
    // The labeled block serves as an early exit: every failed lookup breaks to the code after it,
    // while the path where all views are found returns from inside, so the lines after the block
    // run only when a view is missing.
    missingId: {
      id = R.id.button_layout;
      // Lookups run in this fixed order and the first absent ID ends the search; if both
      // error_text and map_button were absent, the message would name error_text, which is checked
      // first. The result type is inferred from the variable, so a view found under the ID but of
      // another class fails with ClassCastException instead of the missing-ID message.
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
      RelativeLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.daily_layout;
      LinearLayout dailyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyLayout == null) {
        break missingId;
      }

      id = R.id.dayOne_dateText;
      TextView dayOneDateText = ViewBindings.findChildViewById(rootView, id);
      if (dayOneDateText == null) {
        break missingId;
      }

      id = R.id.dayOne_layout;
      RelativeLayout dayOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayOneLayout == null) {
        break missingId;
      }

      id = R.id.dayOne_tempText;
      TextView dayOneTempText = ViewBindings.findChildViewById(rootView, id);
      if (dayOneTempText == null) {
        break missingId;
      }

      id = R.id.dayOne_weatherIcon;
      ImageView dayOneWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayOneWeatherIcon == null) {
        break missingId;
      }

      id = R.id.dayThree_dateText;
      TextView dayThreeDateText = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeDateText == null) {
        break missingId;
      }

      id = R.id.dayThree_layout;
      RelativeLayout dayThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeLayout == null) {
        break missingId;
      }

      id = R.id.dayThree_tempText;
      TextView dayThreeTempText = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeTempText == null) {
        break missingId;
      }

      id = R.id.dayThree_weatherIcon;
      ImageView dayThreeWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeWeatherIcon == null) {
        break missingId;
      }

      id = R.id.dayTwo_dateText;
      TextView dayTwoDateText = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoDateText == null) {
        break missingId;
      }

      id = R.id.dayTwo_layout;
      RelativeLayout dayTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoLayout == null) {
        break missingId;
      }

      id = R.id.dayTwo_tempText;
      TextView dayTwoTempText = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoTempText == null) {
        break missingId;
      }

      id = R.id.dayTwo_weatherIcon;
      ImageView dayTwoWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoWeatherIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is taken as it is instead of searched for, since findChildViewById looks only
      // below the root; a root that is not a RelativeLayout fails this cast with
      // ClassCastException.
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

      // Arguments follow the constructor's parameter order, which matches the field order;
      // swapping two views of the same type here would still compile but would bind the wrong view
      // to each field.
      return new WidgetBinding((RelativeLayout) rootView, buttonLayout, configButton, currentLayout,
          currentTempText, currentWeatherIcon, dailyLayout, dayOneDateText, dayOneLayout,
          dayOneTempText, dayOneWeatherIcon, dayThreeDateText, dayThreeLayout, dayThreeTempText,
          dayThreeWeatherIcon, dayTwoDateText, dayTwoLayout, dayTwoTempText, dayTwoWeatherIcon,
          errorText, homescreenWidgetRootLayout, hourOneDateText, hourOneLayout, hourOneTempText,
          hourOneWeatherIcon, hourThreeDateText, hourThreeLayout, hourThreeTempText,
          hourThreeWeatherIcon, hourTwoDateText, hourTwoLayout, hourTwoTempText, hourTwoWeatherIcon,
          hourlyLayout, mapButton, nameLayout, placeName, progressSpinner, refreshButton, textClock,
          weatherLayout, widgetBackgroundImage);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its full
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what lets bind keep its @NonNull result on every
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

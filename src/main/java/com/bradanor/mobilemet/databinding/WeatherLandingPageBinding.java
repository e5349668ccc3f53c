/*
 * Holds typed references to the views of the weather_landing_page layout, so callers reach each
 * view through a field instead of searching for it by ID. The inflate overloads build the layout
 * and hand its root to bind. bind looks up each child view by ID, uses the root itself as
 * topLevel, and passes all of them to the constructor. bind can also be called on a root that was
 * inflated elsewhere. All fields are final and set once, so one binding describes exactly one
 * inflated view tree, and getRoot returns that tree's root.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.layouts.WrappingLayout;
import com.bradanor.mobilemet.utils.images.ImageZoomCrop;
import com.bradanor.mobilemet.views.TextAutoFit;

public final class WeatherLandingPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageZoomCrop background;

  @NonNull
  public final ImageView conditionImage;

  @NonNull
  public final WrappingLayout conditionsRectBottom;

  @NonNull
  public final RelativeLayout conditionsRectTop;

  @NonNull
  public final TextAutoFit currentTemp;

  @NonNull
  public final FrameLayout extraContent;

  @NonNull
  public final TextView feelsLike;

  @NonNull
  public final FrameLayout forecastSidebar;

  @NonNull
  public final TextView mapViewButton;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final WrappingLayout placeNameIndicator;

  @NonNull
  public final TextView placeNamePreface;

  @NonNull
  public final ListView sevenDayForecast;

  @NonNull
  public final FrameLayout spacer;

  @NonNull
  public final TextView timestamp;

  /**
   * Same object as rootView. bind casts the root to fill this field instead of searching for it by
   * ID.
   */
  @NonNull
  public final RelativeLayout topLevel;

  @NonNull
  public final TextView visibility;

  @NonNull
  public final TextView weather;

  @NonNull
  public final TextView wind;

  public WeatherLandingPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull ImageZoomCrop background,
      @NonNull ImageView conditionImage, @NonNull WrappingLayout conditionsRectBottom,
      @NonNull RelativeLayout conditionsRectTop, @NonNull TextAutoFit currentTemp,
      @NonNull FrameLayout extraContent, @NonNull TextView feelsLike,
      @NonNull FrameLayout forecastSidebar, @NonNull TextView mapViewButton,
      @NonNull TextView placeName, @NonNull WrappingLayout placeNameIndicator,
      @NonNull TextView placeNamePreface, @NonNull ListView sevenDayForecast,
      @NonNull FrameLayout spacer, @NonNull TextView timestamp, @NonNull RelativeLayout topLevel,
      @NonNull TextView visibility, @NonNull TextView weather, @NonNull TextView wind) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.background = background;
    this.conditionImage = conditionImage;
    this.conditionsRectBottom = conditionsRectBottom;
    this.conditionsRectTop = conditionsRectTop;
    this.currentTemp = currentTemp;
    this.extraContent = extraContent;
    this.feelsLike = feelsLike;
    this.forecastSidebar = forecastSidebar;
    this.mapViewButton = mapViewButton;
    this.placeName = placeName;
    this.placeNameIndicator = placeNameIndicator;
    this.placeNamePreface = placeNamePreface;
    this.sevenDayForecast = sevenDayForecast;
    this.spacer = spacer;
    this.timestamp = timestamp;
    this.topLevel = topLevel;
    this.visibility = visibility;
    this.weather = weather;
    this.wind = wind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached to anything, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is still used to build
    // the root's layout params, and attaching is done by hand below. With attachToRoot true,
    // LayoutInflater would return the parent, and bind would then search the parent instead of the
    // layout's own root.
    View root = inflater.inflate(R.layout.weather_landing_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The root is added after the
      // parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherLandingPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, leaving id set to
    // the view that was not found. Lookups run in field order, so if both feelsLike and wind are
    // absent, the message names feelsLike.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById searches beneath the root, not the root itself. If a view has the right
      // ID but a different class, this assignment throws ClassCastException rather than yielding
      // null.
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.background;
      ImageZoomCrop background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.conditionImage;
      ImageView conditionImage = ViewBindings.findChildViewById(rootView, id);
      if (conditionImage == null) {
        break missingId;
      }

      id = R.id.conditionsRectBottom;
      WrappingLayout conditionsRectBottom = ViewBindings.findChildViewById(rootView, id);
      if (conditionsRectBottom == null) {
        break missingId;
      }

      id = R.id.conditionsRectTop;
      RelativeLayout conditionsRectTop = ViewBindings.findChildViewById(rootView, id);
      if (conditionsRectTop == null) {
        break missingId;
      }

      id = R.id.currentTemp;
      TextAutoFit currentTemp = ViewBindings.findChildViewById(rootView, id);
      if (currentTemp == null) {
        break missingId;
      }

      // The resource ID is extra_content while the field is extraContent, so the two names do not
      // match as they do for the other views.
      id = R.id.extra_content;
      FrameLayout extraContent = ViewBindings.findChildViewById(rootView, id);
      if (extraContent == null) {
        break missingId;
      }

      id = R.id.feelsLike;
      TextView feelsLike = ViewBindings.findChildViewById(rootView, id);
      if (feelsLike == null) {
        break missingId;
      }

      id = R.id.forecastSidebar;
      FrameLayout forecastSidebar = ViewBindings.findChildViewById(rootView, id);
      if (forecastSidebar == null) {
        break missingId;
      }

      id = R.id.mapViewButton;
      TextView mapViewButton = ViewBindings.findChildViewById(rootView, id);
      if (mapViewButton == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.placeNameIndicator;
      WrappingLayout placeNameIndicator = ViewBindings.findChildViewById(rootView, id);
      if (placeNameIndicator == null) {
        break missingId;
      }

      id = R.id.placeNamePreface;
      TextView placeNamePreface = ViewBindings.findChildViewById(rootView, id);
      if (placeNamePreface == null) {
        break missingId;
      }

      id = R.id.sevenDayForecast;
      ListView sevenDayForecast = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayForecast == null) {
        break missingId;
      }

      id = R.id.spacer;
      FrameLayout spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root serves as topLevel, because the ID lookups only cover views below it. This cast
      // throws ClassCastException if the layout root is not a RelativeLayout. It does not change
      // id, so it cannot trigger the missing-view path.
      RelativeLayout topLevel = (RelativeLayout) rootView;

      id = R.id.visibility;
      TextView visibility = ViewBindings.findChildViewById(rootView, id);
      if (visibility == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and again as topLevel.
      return new WeatherLandingPageBinding((RelativeLayout) rootView, adContainer, background,
          conditionImage, conditionsRectBottom, conditionsRectTop, currentTemp, extraContent,
          feelsLike, forecastSidebar, mapViewButton, placeName, placeNameIndicator, placeNamePreface,
          sevenDayForecast, spacer, timestamp, topLevel, visibility, weather, wind);
    }
    // Reached only through a break. getResourceName turns the integer ID into a package:type/entry
    // name, which gives the message a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, which keeps its @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the tablet_weather_tile layout to typed final fields so callers reach them
 * without repeated id lookups. inflate builds the layout, optionally adds it to a parent, and
 * hands the root to bind. bind looks up each required child by id in a fixed order. It then either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 * The root must be a ConstraintLayout, because bind casts it for both rootView and titleLayout.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.home.views.HourlyForecastTabletView;

/**
 * Holds 35 final view references set once in the constructor; fields and constructor parameters
 * are both ordered alphabetically by field name.
 */
public final class TabletWeatherTileBinding implements ViewBinding {

  /**
   * Returned by getRoot; when built through bind this is the same object as titleLayout, since
   * both are casts of the root passed to bind.
   */
  public final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers, but bind looks them up and requires them
   * like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View borderLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView currentConditionsIcon;

  @NonNull
  public final TextView currentConditionsTextView;

  @NonNull
  public final TextView currentTempTextView;

  /**
   * The daily groups (icon, precip, temp, weekday, low) each have exactly three members, told
   * apart only by the suffix 1 to 3.
   */
  @NonNull
  public final ImageView dailyIcon1;

  @NonNull
  public final ImageView dailyIcon2;

  @NonNull
  public final ImageView dailyIcon3;

  @NonNull
  public final TextView dailyPrecipTextView1;

  @NonNull
  public final TextView dailyPrecipTextView2;

  @NonNull
  public final TextView dailyPrecipTextView3;

  @NonNull
  public final TextView dailyTempTextView1;

  @NonNull
  public final TextView dailyTempTextView2;

  @NonNull
  public final TextView dailyTempTextView3;

  @NonNull
  public final TextView dailyWeekdayTextView1;

  @NonNull
  public final TextView dailyWeekdayTextView2;

  @NonNull
  public final TextView dailyWeekdayTextView3;

  /**
   * Alphabetical order puts dayThreeLowTextView3 before dayTwoLowTextView2, here and in the
   * constructor, so match arguments by name rather than by suffix.
   */
  @NonNull
  public final TextView dayOneLowTextView1;

  @NonNull
  public final TextView dayThreeLowTextView3;

  @NonNull
  public final TextView dayTwoLowTextView2;

  @NonNull
  public final Guideline guideline;

  /**
   * Bound from R.id.hourly_forecast_view; snake_case ids map to camelCase fields, as border_line,
   * bottom_line, hourly_forecast_view_tap and view_main do for theirs.
   */
  @NonNull
  public final HourlyForecastTabletView hourlyForecastView;

  @NonNull
  public final LinearLayout hourlyForecastViewTap;

  @NonNull
  public final TextView placeNickName;

  /**
   * Not found by id: bind assigns the root itself, so titleLayout and rootView refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * view2 through view7 and viewMain are exposed only as View, yet bind still requires each one to
   * exist under its id.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View viewMain;

  /**
   * Stores each argument unchanged in the field of the same name. Many parameters share a type
   * (TextView, ImageView, View), so swapping two of them still compiles; bind passes them in field
   * order.
   */
  public TabletWeatherTileBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View borderLine, @NonNull View bottomLine, @NonNull CardView cardView,
      @NonNull ImageView currentConditionsIcon, @NonNull TextView currentConditionsTextView,
      @NonNull TextView currentTempTextView, @NonNull ImageView dailyIcon1,
      @NonNull ImageView dailyIcon2, @NonNull ImageView dailyIcon3,
      @NonNull TextView dailyPrecipTextView1, @NonNull TextView dailyPrecipTextView2,
      @NonNull TextView dailyPrecipTextView3, @NonNull TextView dailyTempTextView1,
      @NonNull TextView dailyTempTextView2, @NonNull TextView dailyTempTextView3,
      @NonNull TextView dailyWeekdayTextView1, @NonNull TextView dailyWeekdayTextView2,
      @NonNull TextView dailyWeekdayTextView3, @NonNull TextView dayOneLowTextView1,
      @NonNull TextView dayThreeLowTextView3, @NonNull TextView dayTwoLowTextView2,
      @NonNull Guideline guideline, @NonNull HourlyForecastTabletView hourlyForecastView,
      @NonNull LinearLayout hourlyForecastViewTap, @NonNull TextView placeNickName,
      @NonNull ConstraintLayout titleLayout, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7,
      @NonNull View viewMain) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.borderLine = borderLine;
    this.bottomLine = bottomLine;
    this.cardView = cardView;
    this.currentConditionsIcon = currentConditionsIcon;
    this.currentConditionsTextView = currentConditionsTextView;
    this.currentTempTextView = currentTempTextView;
    this.dailyIcon1 = dailyIcon1;
    this.dailyIcon2 = dailyIcon2;
    this.dailyIcon3 = dailyIcon3;
    this.dailyPrecipTextView1 = dailyPrecipTextView1;
    this.dailyPrecipTextView2 = dailyPrecipTextView2;
    this.dailyPrecipTextView3 = dailyPrecipTextView3;
    this.dailyTempTextView1 = dailyTempTextView1;
    this.dailyTempTextView2 = dailyTempTextView2;
    this.dailyTempTextView3 = dailyTempTextView3;
    this.dailyWeekdayTextView1 = dailyWeekdayTextView1;
    this.dailyWeekdayTextView2 = dailyWeekdayTextView2;
    this.dailyWeekdayTextView3 = dailyWeekdayTextView3;
    this.dayOneLowTextView1 = dayOneLowTextView1;
    this.dayThreeLowTextView3 = dayThreeLowTextView3;
    this.dayTwoLowTextView2 = dayTwoLowTextView2;
    this.guideline = guideline;
    this.hourlyForecastView = hourlyForecastView;
    this.hourlyForecastViewTap = hourlyForecastViewTap;
    this.placeNickName = placeNickName;
    this.titleLayout = titleLayout;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater generates no parent-derived layout params for the root, and
   * nothing is attached.
   */
  @NonNull
  public static TabletWeatherTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static TabletWeatherTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent, which bind needs.
    // A non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.tablet_weather_tile, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs 33 id lookups in field order and treats the root as two more fields. Example: if the
   * layout lacks both R.id.cardView and R.id.view3, the message names cardView, since it is
   * checked first.
   */
  @NonNull
  public static TabletWeatherTileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labelled block to the single error path below. The
    // only normal exit is the return at its end.
    missingId: {
      id = R.id.barrier;
      // findChildViewById is generic, so the result is cast to the local's type. A view of another
      // class under this id throws ClassCastException instead of reaching the missing-view
      // message.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.currentConditionsIcon;
      ImageView currentConditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsIcon == null) {
        break missingId;
      }

      id = R.id.currentConditionsTextView;
      TextView currentConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsTextView == null) {
        break missingId;
      }

      id = R.id.currentTempTextView;
      TextView currentTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTempTextView == null) {
        break missingId;
      }

      id = R.id.dailyIcon1;
      ImageView dailyIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (dailyIcon1 == null) {
        break missingId;
      }

      id = R.id.dailyIcon2;
      ImageView dailyIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (dailyIcon2 == null) {
        break missingId;
      }

      id = R.id.dailyIcon3;
      ImageView dailyIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (dailyIcon3 == null) {
        break missingId;
      }

      id = R.id.dailyPrecipTextView1;
      TextView dailyPrecipTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (dailyPrecipTextView1 == null) {
        break missingId;
      }

      id = R.id.dailyPrecipTextView2;
      TextView dailyPrecipTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (dailyPrecipTextView2 == null) {
        break missingId;
      }

      id = R.id.dailyPrecipTextView3;
      TextView dailyPrecipTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (dailyPrecipTextView3 == null) {
        break missingId;
      }

      id = R.id.dailyTempTextView1;
      TextView dailyTempTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (dailyTempTextView1 == null) {
        break missingId;
      }

      id = R.id.dailyTempTextView2;
      TextView dailyTempTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (dailyTempTextView2 == null) {
        break missingId;
      }

      id = R.id.dailyTempTextView3;
      TextView dailyTempTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (dailyTempTextView3 == null) {
        break missingId;
      }

      id = R.id.dailyWeekdayTextView1;
      TextView dailyWeekdayTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeekdayTextView1 == null) {
        break missingId;
      }

      id = R.id.dailyWeekdayTextView2;
      TextView dailyWeekdayTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeekdayTextView2 == null) {
        break missingId;
      }

      id = R.id.dailyWeekdayTextView3;
      TextView dailyWeekdayTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeekdayTextView3 == null) {
        break missingId;
      }

      id = R.id.dayOneLowTextView1;
      TextView dayOneLowTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (dayOneLowTextView1 == null) {
        break missingId;
      }

      id = R.id.dayThreeLowTextView3;
      TextView dayThreeLowTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeLowTextView3 == null) {
        break missingId;
      }

      id = R.id.dayTwoLowTextView2;
      TextView dayTwoLowTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoLowTextView2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_view;
      HourlyForecastTabletView hourlyForecastView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_view_tap;
      LinearLayout hourlyForecastViewTap = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastViewTap == null) {
        break missingId;
      }

      id = R.id.placeNickName;
      TextView placeNickName = ViewBindings.findChildViewById(rootView, id);
      if (placeNickName == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, only after the 26 lookups above succeeded.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view_main;
      View viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. The root is cast again for rootView,
      // the same object already held as titleLayout.
      return new TabletWeatherTileBinding((ConstraintLayout) rootView, barrier, borderLine,
          bottomLine, cardView, currentConditionsIcon, currentConditionsTextView,
          currentTempTextView, dailyIcon1, dailyIcon2, dailyIcon3, dailyPrecipTextView1,
          dailyPrecipTextView2, dailyPrecipTextView3, dailyTempTextView1, dailyTempTextView2,
          dailyTempTextView3, dailyWeekdayTextView1, dailyWeekdayTextView2, dailyWeekdayTextView3,
          dayOneLowTextView1, dayThreeLowTextView3, dayTwoLowTextView2, guideline,
          hourlyForecastView, hourlyForecastViewTap, placeNickName, titleLayout, view2, view3,
          view4, view5, view6, view7, viewMain);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // points at the exact layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

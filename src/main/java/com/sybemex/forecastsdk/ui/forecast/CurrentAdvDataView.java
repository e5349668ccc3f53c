/*
 * Fills a panel of current readings (cloud cover, visibility, dew point, pressure) and
 * sunrise/sunset times from a Condition and SunEvents passed in by the caller. Each public display
 * method posts its text updates to the main looper, so it may be called from any thread, and the
 * values are read when the posted task runs. Units and unit labels come from the BaronForecast
 * singleton at that moment. Each missing field shows a "---" placeholder that matches what
 * displayEmptyCurrentData writes. Sun times share one SimpleDateFormat built in the constructor,
 * and each displaySunData call resets its time zone.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.google.android.gms.common.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * View to display the current data
 *
 */
final class CurrentAdvDataView extends BaseDataView {

    /**
     * These views are found once in the constructor from the inflated layout, and the posted tasks
     * change them only on the main thread.
     */
    private TextView cloudCoverTextView, sunriseTextView, sunsetTextView;
    private TextView visibilityTextView, dewTextView, pressureTextView;
    // Format 12/24 time using the device settings
    private SimpleDateFormat mDateFormat;

    public CurrentAdvDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Create and display the view from layout
        View view = LayoutInflater.from(context).inflate(R.layout.view_currentadvdata, this, true);

        // get text
        sunriseTextView = view.findViewById(R.id.tv_currentSunrise);
        sunsetTextView = view.findViewById(R.id.tv_currentSunset);
        visibilityTextView = view.findViewById(R.id.tv_currentVis);
        dewTextView = view.findViewById(R.id.tv_currentDew);
        pressureTextView = view.findViewById(R.id.tv_currentPressure);
        cloudCoverTextView = view.findViewById(R.id.tv_cloudCover);

        // Format 12/24 time using the device settings
        String pattern12 = "h:mma";
        String pattern24 = "HH:mm";
        // The 12/24-hour choice is read once here, so a later change of the device setting shows
        // only in a newly built view; at 18:05 the 24-hour pattern gives "18:05" and the 12-hour
        // one "6:05PM".
        mDateFormat = new SimpleDateFormat(DateFormat.is24HourFormat(getContext()) ? pattern24 : pattern12);
    }



    /**
     * Update the view with the current data
     *
     * @param metar Current Conditions
     */
    public void displayCurrentData(final @NonNull Condition metar) {
        // A null metar throws NullPointerException here on the calling thread, before anything is
        // posted.
        Preconditions.checkNotNull(metar, "metar cannot be null");

        // Posting to the main looper lets a background caller update the TextViews; metar is final
        // so the runnable can read it later when it runs.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                // Units
                BaronForecast.getInstance().getWindUnits();
                // Units are fetched inside the runnable, so they follow the singleton's settings
                // at display time, not at call time.
                Units distanceUnits = BaronForecast.getInstance().getDistanceUnits();
                Units pressureUnits = BaronForecast.getInstance().getPressureUnits();
                Units temperatureUnits = BaronForecast.getInstance().getTemperatureUnits();

                if (metar.cloudCover != null) {
                    double cloudCover = metar.cloudCover.getSourceValue();
                    // Cloud cover uses the raw source value with no unit conversion, and "%.0f"
                    // rounds it, so 42.6 shows as "43%".
                    cloudCoverTextView.setText(new StringBuilder().append(String.format("%.0f", cloudCover)).append("%").toString());
                }
                else {
                    cloudCoverTextView.setText("---%");
                }


                if (metar.visibility != null) {
                    // The same unit is passed as both arguments. The number is rounded once for
                    // display and that rounded value also picks the label, so 1.4 shows "1" with
                    // the label chosen for 1.
                    Double visibility = metar.visibility.getValue(distanceUnits, distanceUnits);
                    visibilityTextView.setText(new StringBuilder()
                            .append(Math.round(visibility))
                            .append(" ")
                            .append(BaronForecast.getInstance().getDistanceLabel(Math.round(visibility))).toString());
                } else {
                    // With no visibility the label is picked for 0, as on the empty-data path.
                    visibilityTextView.setText(new StringBuilder()
                            .append("--- ")
                            .append(BaronForecast.getInstance().getDistanceLabel(0)).toString());
                }

                if (metar.dewPoint != null) {
                    double dewInt = metar.dewPoint.getValue(temperatureUnits,temperatureUnits);
                    // The dew point is rounded to a whole number and followed by the same
                    // character used in the "---º" placeholder, so 12.6 shows as "13º".
                    dewTextView.setText(new StringBuilder().append(Math.round(dewInt)).append((char) 0x00BA).toString());
                }
                else {
                    dewTextView.setText("---º");
                }

                if (metar.pressure != null) {
                    double pressureInt = metar.pressure.getValue(pressureUnits,pressureUnits);
                    // Pressure keeps two decimals, so 29.921 shows "29.92", but the label is
                    // picked from the unrounded value.
                    pressureTextView.setText(new StringBuilder()
                            .append(String.format("%.2f", pressureInt))
                            .append(" ")
                            .append(BaronForecast.getInstance().getPressureLabel(pressureInt))
                            .toString());
                }
                else {
                    pressureTextView.setText(new StringBuilder()
                            .append("--- ")
                            .append(BaronForecast.getInstance().getPressureLabel(Math.round(0))).toString());
                }

            }
        });
    }

    /**
     * Display empty current data
     */
    public void displayEmptyCurrentData() {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                cloudCoverTextView.setText("---%");
                visibilityTextView.setText(new StringBuilder().append("--- ")
                        .append(BaronForecast.getInstance().getDistanceLabel(0)).toString());
                dewTextView.setText("---º");
                pressureTextView.setText(new StringBuilder().append("--- ")
                        .append(BaronForecast.getInstance().getPressureLabel(Math.round(0))).toString());
            }
        });
    }

    public void displayEmptySunData() {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                sunriseTextView.setText("");
                sunsetTextView.setText("");
            }
        });
    }


    /**
     * Show the sunrise and sunset times in the time zone of the location
     *
     * @param sunEvents Sunrise and sunset events
     * @param timeZone Time zone of the location
     */
    public void displaySunData(final @NonNull SunEvents sunEvents, final @Nullable TimeZone timeZone) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Time formatting using the TimeZone of the locations
                if(mDateFormat != null) {
                    // setTimeZone changes the shared formatter, so that zone stays in force for
                    // later calls until the next displaySunData sets another.
                    mDateFormat.setTimeZone(timeZone);
                }
                // A missing rise or set time blanks only that one field, and the other time is
                // still shown.
                sunriseTextView.setText(sunEvents.riseTime == null ? "" : mDateFormat.format(sunEvents.riseTime));
                sunsetTextView.setText(sunEvents.setTime == null ? "" : mDateFormat.format(sunEvents.setTime));
            }
        });
    }
}

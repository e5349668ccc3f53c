/*
 * Shows a set of hourly forecasts two ways: a graph sized to the number of hours, and a list of
 * text rows. displayData stores the list and time zone, widens the graph to 48 dp per shown hour,
 * then draws the graph and rebuilds the rows. draw also runs on each graph-type button tap and
 * after each layout of the graph. Every path reads the same stored forecasts, time zone, graph
 * type and today-only flag, and shown() applies the flag each time.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The hourly forecast: a graph of temperature, precipitation chance or wind, picked by the
 * buttons above it, and, collapsed, a row per hour below it. A tap on the graph asks for the
 * hourly tab.
 */
final class MasterGraphView extends LinearLayout {
    /** Width of one hour in the graph. */
    private static final int HOUR_DP = 48;
    /**
     * Hears the graph taps; while null, a tap does nothing.
     */
    TabLayoutAction delegate;
    private final GraphView graphView;
    private final LinearLayout hoursView;
    /**
     * Kept across new data, so a fresh list is drawn as the graph last picked.
     */
    private GraphView.GraphType graphType = GraphView.GraphType.FORECAST;
    private List<HourlyForecast> forecasts;
    private TimeZone timeZone;
    private boolean hideTomorrow = false;

    public MasterGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_mastergraph, this, true);
        graphView = findViewById(R.id.graphView);
        hoursView = findViewById(R.id.ll_hours);
        findViewById(R.id.btn_graphTemp).setOnClickListener(v -> show(GraphView.GraphType.FORECAST));
        findViewById(R.id.btn_graphPrecip).setOnClickListener(v -> show(GraphView.GraphType.PRECIP));
        findViewById(R.id.btn_graphWind).setOnClickListener(v -> show(GraphView.GraphType.WIND));
        graphView.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.tapForTabLayout(2);
            }
        });
        // The graph places its points by its measured size, so it draws again after each layout.
        graphView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> draw());
    }

    private void show(GraphView.GraphType type) {
        graphType = type;
        draw();
    }

    /** Hours of today only when true. */
    public void hideTomorrow(boolean hide) {
        hideTomorrow = hide;
        // Before any data has arrived both are null and displayData returns at once; the flag then
        // applies with the first list.
        displayData(forecasts, timeZone);
    }

    public void displayData(List<HourlyForecast> forecasts, TimeZone timeZone) {
        // Bad input keeps the previous list, zone and drawing.
        if (forecasts == null || forecasts.isEmpty() || timeZone == null) {
            return;
        }
        this.forecasts = forecasts;
        this.timeZone = timeZone;
        // For example, 24 shown hours give 1152 dp, which at a density of 2 becomes 2304 px; the
        // float result is truncated to an int.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HOUR_DP * shown().size(), getResources().getDisplayMetrics());
        // Layout is requested only when the width changes; the layout listener then redraws at the
        // new size.
        if (graphView.getLayoutParams().width != width) {
            graphView.getLayoutParams().width = width;
            graphView.requestLayout();
        }
        // Does nothing while the graph has no width yet; the layout listener draws it later.
        draw();
        listHours();
    }

    private List<HourlyForecast> shown() {
        if (!hideTomorrow) {
            return forecasts;
        }
        // The cutoff is built from the current moment in the place's time zone, moved one day
        // ahead, with hour and minute set to zero.
        Calendar midnight = Calendar.getInstance(timeZone);
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        List<HourlyForecast> today = new ArrayList<>();
        for (HourlyForecast forecast : forecasts) {
            // Only forecasts strictly before the cutoff are kept, in the list's order.
            if (forecast.validBegin.before(midnight.getTime())) {
                today.add(forecast);
            }
        }
        return today;
    }

    private void draw() {
        if (forecasts != null && graphView.getWidth() > 0) {
            graphView.displayData(shown(), timeZone, graphType);
        }
    }

    private void listHours() {
        // Each call replaces the old rows.
        hoursView.removeAllViews();
        // Units are read on each call, so the rows follow the current unit settings.
        Units temperature = BaronForecast.getInstance().getTemperatureUnits();
        Units wind = BaronForecast.getInstance().getWindUnits();
        // Gives labels like Mon 3PM, in the place's zone rather than the device's.
        SimpleDateFormat hour = new SimpleDateFormat("EEE ha", Locale.US);
        hour.setTimeZone(timeZone);
        for (HourlyForecast forecast : shown()) {
            TextView row = new TextView(getContext());
            row.setTextColor(0xFFFFFFFF);
            // A missing temperature, chance or wind speed shows as 0.
            row.setText(String.format(Locale.US, "%s  %d\u00BA  %d%%  %d %s", hour.format(forecast.validBegin),
                    forecast.temperature == null ? 0 : Math.round(forecast.temperature.getValue(temperature, temperature)),
                    forecast.precipitationProbability == null ? 0 : Math.round(forecast.precipitationProbability.getSourceValue()),
                    forecast.windSpeed == null ? 0 : Math.round(forecast.windSpeed.getValue(wind, wind)), wind.getDescription()));
            hoursView.addView(row);
        }
    }

    /** The graph alone. */
    public void expand() {
        hoursView.setVisibility(View.GONE);
    }

    /** The graph and the row per hour. */
    public void collapse() {
        hoursView.setVisibility(View.VISIBLE);
    }
}

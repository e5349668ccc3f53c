/*
 * Draws two ring charts plus text for the current relative humidity and wind, and rotates a wind
 * icon toward the wind direction. The humidity ring is filled to the humidity percentage, while
 * the wind ring keeps an empty 0/100 split. The constructor inflates the layout and calls
 * initPoPData to give both charts and texts a placeholder state. displayCurrentData posts one task
 * that calls displayWindAndHumidityData and then displayPoPData, each of which posts its own task,
 * so the updates run in two later main-looper passes in that order. When humidity is present,
 * displayPoPData's description therefore replaces the "NN%" text written just before it.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * View to display the humidity, PoP and wind data
 *
 */
final class CurrentPieView extends BaseDataView {

    private View view = null;

    // Chart
    private PieChart humidChart;
    private PieChart windChart;
    // View
    private ImageView windIcon;
    private TextView humidTextView;
    private TextView windTextView;
    private TextView windUnitTextView;

    public CurrentPieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //
        // View initialization
        //
        setOrientation(LinearLayout.VERTICAL);

        // Create and display the view from layout
        view = LayoutInflater.from(context).inflate(R.layout.view_currentpie, this, true);

        // pie chart
        humidChart = view.findViewById(R.id.pc_Humidity);
        windChart = view.findViewById(R.id.pc_WIND);

        // Humidity text
        humidTextView = view.findViewById(R.id.tv_pieHumid);

        // Wind
        windTextView = view.findViewById(R.id.tv_pieWind);
        windUnitTextView = view.findViewById(R.id.tv_pieUnitWind);
        windIcon = view.findViewById(R.id.imageView);

        // Init PoP view
        initPoPData();
    }



    /**
     * Update the view with the PoP data
     *
     * @param metar Current Conditions
     */
    private void displayPoPData(final @NonNull Condition metar) {
        Preconditions.checkNotNull(metar, "metar cannot be null");

        // PoP data
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Humidity defaults to 0 when absent, so the ring then draws 0 filled and 100
                // empty, the same as the initial state.
                double hum = 0;
                if (metar.relativeHumidity != null) {
                    humidTextView.setText(metar.relativeHumidity.getDescription());
                    hum = metar.relativeHumidity.getSourceValue();
                } else {
                    humidTextView.setText("---");
                }

                // humidity pie chart
                List<PieEntry> entries = new ArrayList<>();
                // humidity
                entries.add(new PieEntry((float) hum));
                // The two slices are the filled part and the rest of 100, so humidity 65 gives
                // slices 65 and 35; the source value is used unconverted as a percentage.
                entries.add(new PieEntry((float) (100 - hum)));
                PieDataSet dataSet = new PieDataSet(entries, null);
                dataSet.setSliceSpace(1f);
                // wind pie chart
                List<PieEntry> entries2 = new ArrayList<>();
                // The wind ring is always built with a 0 and a 100 slice, so it never shows a
                // filled part, whatever the wind speed.
                entries2.add(new PieEntry(0));
                entries2.add(new PieEntry(100));
                PieDataSet dataSet2 = new PieDataSet(entries2, null);
                dataSet2.setSliceSpace(1f);
                // Colors
                int[] colorList = {Color.parseColor(BaronForecast.getInstance().getColorScheme()), Color.rgb(80, 80, 80)};
                ArrayList<Integer> colors = new ArrayList<>();
                for (int c : colorList) {
                    colors.add(c);
                }

                // Set colors to the dataset
                dataSet.setColors(colors);
                dataSet2.setColors(colors);

                // Add the dataset to the chart
                PieData data = new PieData(dataSet);
                // Hide labels
                data.setValueFormatter(new MyValueFormatter());
                PieData data2 = new PieData(dataSet2);
                // Hide labels
                data2.setValueFormatter(new MyValueFormatter());

                // Add the data to the chart
                humidChart.setData(data);
                windChart.setData(data2);
                // Setup graph
                humidChart.setTouchEnabled(false);
                windChart.setTouchEnabled(false);
                // Disable the legend
                humidChart.getLegend().setEnabled(false);
                windChart.getLegend().setEnabled(false);

                // A hole radius of 80 percent of the pie leaves a thin ring, and the hole is
                // filled black.
                humidChart.setHoleRadius(80f);
                humidChart.setHoleColor(ContextCompat.getColor(getContext(), R.color.black));
                windChart.setHoleRadius(80f);
                windChart.setHoleColor(ContextCompat.getColor(getContext(), R.color.black));

                // Hide description
                humidChart.getDescription().setText("");
                windChart.getDescription().setText("");

                // invalidate makes the charts redraw with the data sets just assigned.
                humidChart.invalidate();
                windChart.invalidate();
            }
        });
    }



    /**
     * Update the view with the wind and relative humidity data
     *
     * @param metar Current Conditions
     */
    private void displayWindAndHumidityData(final @NonNull Condition metar) {
        Preconditions.checkNotNull(metar, "metar cannot be null");
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                // Wind units are read once and used both for the conversion and for the unit
                // label, so the number and its label always agree.
                Units windUnits = BaronForecast.getInstance().getWindUnits();

                // Speed is converted to the configured wind units and then rounded for display, so
                // 12.5 shows "13"; a missing speed shows "0" rather than a placeholder.
                double wind = 0;
                if (metar.windSpeed != null) {
                    wind = metar.windSpeed.getValue(windUnits, windUnits);
                }
                float direction = 0;
                if (metar.windDirection != null) {
                    direction = (float) metar.windDirection.getSourceValue();
                }
                // The icon is turned half a turn from the reported direction and folded back below
                // 360: 90 gives 270, 270 gives 450 and so becomes 90, and 180 gives 0.
                float rotateDegree = direction + 180;
                if (rotateDegree >= 360) {
                    rotateDegree = direction - 180;
                }
                windTextView.setText(String.valueOf(Math.round(wind)));
                windUnitTextView.setText(windUnits.getDescription());
                // Each call animates from 0, so the icon swings from its unrotated pose to the new
                // angle over 2.5 seconds, and setFillAfter keeps it at the end angle.
                RotateAnimation rotate = new RotateAnimation(0, rotateDegree,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(2500);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setFillAfter(true);
                windIcon.startAnimation(rotate);

                if (metar.relativeHumidity != null) {
                    double rHumd = metar.relativeHumidity.getSourceValue();
                    // The cast truncates rather than rounds, so 64.8 shows "64%".
                    humidTextView.setText((int) rHumd + "%");
                } else {
                    humidTextView.setText("---");
                }
            }
        });
    }

    /**
     * Initialize the humidity and wind charts with empty data
     *
     */
    private void initPoPData() {
        // This runs directly, without posting, because it is called from the constructor on the
        // thread that builds the view.
        humidTextView.setText("---");
        windTextView.setText("---");
        windUnitTextView.setText("---");

        // humidity pie chart
        List<PieEntry> entries = new ArrayList<>();
        // humidity
        entries.add(new PieEntry(0));
        entries.add(new PieEntry(100));
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setSliceSpace(1f);
        // wind pie chart
        List<PieEntry> entries2 = new ArrayList<>();
        entries2.add(new PieEntry(0));
        entries2.add(new PieEntry(100));
        PieDataSet dataSet2 = new PieDataSet(entries2, null);
        dataSet2.setSliceSpace(1f);
        // Colors
        int[] colorList = {Color.parseColor(BaronForecast.getInstance().getColorScheme()), Color.rgb(80, 80, 80)};
        ArrayList<Integer> colors = new ArrayList<>();
        for (int c : colorList) {
            colors.add(c);

        }

        // Set colors to the dataset
        dataSet.setColors(colors);
        dataSet2.setColors(colors);

        // Add the dataset to the chart
        PieData data = new PieData(dataSet);
        // Hide labels
        data.setValueFormatter(new MyValueFormatter());
        PieData data2 = new PieData(dataSet2);
        // Hide labels
        data2.setValueFormatter(new MyValueFormatter());

        // Add the data to the chart
        humidChart.setData(data);
        windChart.setData(data2);

        // Setup graph
        humidChart.getLegend().setEnabled(false);
        windChart.getLegend().setEnabled(false);
        humidChart.setTouchEnabled(false);
        windChart.setTouchEnabled(false);
        humidChart.setHoleRadius(80f);
        humidChart.setHoleColor(ContextCompat.getColor(getContext(), R.color.black));
        windChart.setHoleRadius(80f);
        windChart.setHoleColor(ContextCompat.getColor(getContext(), R.color.black));

        // Hide description
        humidChart.getDescription().setText("");
        windChart.getDescription().setText("");
        humidChart.invalidate();
        windChart.invalidate();
    }

    /*
    * Formatter for the pie chart label
    * Hide the label
    * */
    private class MyValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "";
        }

    }

    private void displayEmptyData() {
    }

    /**
     * Update the view with the current data
     */
    public void displayCurrentData(final @NonNull Condition metar) {
        // A null metar throws here on the caller's thread, and because the two helpers post again,
        // their updates land one queue pass after this task.
        Preconditions.checkNotNull(metar, "metar cannot be null");
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                displayWindAndHumidityData(metar);
                displayPoPData(metar);
            }
        });
    }

    /**
     * Display the view with an empty current data
     */
    public void displayEmptyCurrentData() {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only these two texts are reset; the charts, the wind unit text and the icon
                // angle keep whatever the previous data set them to.
                windTextView.setText("---");
                humidTextView.setText("---");
            }
        });
    }
}

/*
 * Fills one pager page with the weather overview for one location. bindView looks up the page's
 * child views, pushes the location model's current conditions, hourly and daily forecasts and
 * alerts into them, then either wires up the radar or hides its section. Radar clicks, whether on
 * the radar view itself or through the RadarViewDelegate callback, end in the same optional
 * delegate call. The update helpers hand tabLayoutActionDelegate to the current (only with a
 * condition), hourly and daily views, and return early on a null view, except the radar helper.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.models.BSWeatherLocationModel;

public class WeatherOverviewFragment extends WeatherBaseFragment implements RadarView.RadarViewDelegate {

    @Override
    public int getLayoutRes() {
        return R.layout.view_weather_overview;
    }

    /**
     * position indexes locationModels both now and later, inside the alert click lambda, so the
     * list must still hold that index when an alert is tapped.
     */
    @Override
    public void bindView(WeatherBaseFragment.PagerVH holder, int position) {
        View rootView = holder.itemView;

        CurrentDataView current = rootView.findViewById(R.id.currentDataView);
        current.setOnAlertClickListener(v -> {
            BSFavLocManager.getInstance().alertTapped(locationModels.get(position));
        });
        MasterGraphView masterGraph = rootView.findViewById(R.id.hourly_forecast_view);
        ForecastView forecastView = rootView.findViewById(R.id.forecastView);
        RadarView radar = rootView.findViewById(R.id.radarView);
        LinearLayout hourly = rootView.findViewById(R.id.hourly_forecast_view_common);
        LinearLayout RadarSection = rootView.findViewById(R.id.viewRadar);

        // The four helpers below skip a missing view, but the radar views, the hourly container
        // and masterGraph at the end are used without a null check, so the layout must contain
        // them.
        updateCurrentConditions(locationModels.get(position), current);
        updateHourlyForecast(locationModels.get(position), masterGraph);
        updateDailyForecast(locationModels.get(position), forecastView);
        updateAlerts(locationModels.get(position), current);

        // When the radar map section is hidden, both the container and the radar view are set to
        // GONE, and the radar gets neither a click listener nor a location.
        if (!BaronForecast.getInstance().getHideRadarMapSection()) {
            radar.setOnClickListener(radarLinerView);
            updateRadar(locationModels.get(position), radar);
        } else {
            RadarSection.setVisibility(View.GONE);
            radar.setVisibility(View.GONE);
        }

        setupAds(rootView, adUnits);
        resizeHourlyLayout(hourly);
        masterGraph.hideTomorrow(false);
    }

    /**
     * Makes the hourly container visible and gives it a fixed height of 190 density-independent
     * pixels converted to pixels, with width matching the parent; at a density of 2.625 this is
     * 498.75, truncated to 498 by the int cast. The new LayoutParams replace any set in the layout
     * file.
     */
    private void resizeHourlyLayout(View hourlyForecastView) {
        hourlyForecastView.setVisibility(View.VISIBLE);
        int pixel = 190;
        int widthInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, widthInDp);
        hourlyForecastView.setLayoutParams(params);
    }

    /**
     * Attached to the radar view's own click; it does nothing when no delegate is set.
     */
    private final View.OnClickListener radarLinerView = view -> {
        if (delegate != null) {
            delegate.radarViewMapButtonPressed();
        }
    };

    /**
     * Only the view is null-checked, so todayModel must be non-null.
     */
    private void updateAlerts(BSWeatherLocationModel todayModel, CurrentDataView currentDataView) {
        if (currentDataView == null)
            return;

        currentDataView.updateAlertsData(todayModel.getAlerts());
    }

    /**
     * Each part is applied only when the model has it, so a model with only a condition still
     * updates; the delegate is attached only together with a condition.
     */
    private void updateCurrentConditions(BSWeatherLocationModel todayModel, CurrentDataView currentDataView) {
        if (currentDataView == null)
            return;

        Condition condition = todayModel.getCondition();
        SunEvents sunEvents = todayModel.getSunEvents();
        MoonPhase moonPhase = todayModel.getMoonPhase();
        if (condition != null) {
            currentDataView.updateCurrentData(condition);
            currentDataView.delegate = tabLayoutActionDelegate;
        }
        if (sunEvents != null) {
            currentDataView.updateSunEventsData(todayModel.getSunEvents(), todayModel.getTimezone());
        }
        if (moonPhase != null) {
            currentDataView.updateMoonData(moonPhase);
        }
    }

    /**
     * Unlike the current-conditions helper, this passes the forecasts and time zone without null
     * checks and always attaches the delegate.
     */
    private void updateDailyForecast(BSWeatherLocationModel todayModel, ForecastView forecastView) {
        if (forecastView == null)
            return;

        forecastView.updateData(todayModel.getDailyForecasts(), todayModel.getTimezone());
        forecastView.delegate = tabLayoutActionDelegate;
    }

    /**
     * Keeps tomorrow's part of the graph shown; bindView calls hideTomorrow(false) once more at
     * its end.
     */
    private void updateHourlyForecast(BSWeatherLocationModel todayModel, MasterGraphView masterGraph) {
        if (masterGraph == null)
            return;

        masterGraph.displayData(todayModel.getHourlyForecasts(), todayModel.getTimezone());
        masterGraph.delegate = tabLayoutActionDelegate;
        masterGraph.hideTomorrow(false);
    }

    /**
     * Makes this fragment the radar's RadarViewDelegate, so the radar's map button reaches
     * radarViewMapButtonPressed below.
     */
    private void updateRadar(BSWeatherLocationModel location, RadarView radarView) {
        radarView.delegate = this;
        radarView.setLocation(location);
    }

    @Override
    public void radarViewMapButtonPressed() {
        if (delegate != null) {
            delegate.radarViewMapButtonPressed();
        }
    }

}

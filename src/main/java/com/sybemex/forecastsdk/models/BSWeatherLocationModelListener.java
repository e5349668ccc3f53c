package com.sybemex.forecastsdk.models;

/**
 * Told before and after each kind of weather data of a place is refreshed; override what is
 * needed.
 */
public abstract class BSWeatherLocationModelListener {
    protected void willUpdateCurrentConditions() {
    }

    protected void didUpdateCurrentConditions() {
    }

    protected void willUpdateHourlyForecast() {
    }

    protected void didUpdateHourlyForecast() {
    }

    protected void willUpdateTodayForecast() {
    }

    protected void didUpdateTodayForecast() {
    }

    protected void willUpdateDailyForecast() {
    }

    protected void didUpdateDailyForecast() {
    }

    protected void willUpdateSunEvents() {
    }

    protected void didUpdateSunEvents() {
    }

    protected void willUpdateMoonPhases() {
    }

    protected void didUpdateMoonPhases() {
    }

    protected void willUpdateAlerts() {
    }

    /**
     * Only the alerts callback is handed the model; every other hook takes no arguments, so a
     * listener that needs its place must keep a reference to it itself.
     */
    protected void didUpdateAlerts(BSWeatherLocationModel model) {
    }
}

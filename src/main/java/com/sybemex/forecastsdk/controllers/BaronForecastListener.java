/*
 * Notified by BaronForecast.setForecastUnits after the new units are saved and applied.
 */
package com.sybemex.forecastsdk.controllers;

public interface BaronForecastListener {
    void unitsUpdated();
}

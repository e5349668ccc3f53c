package com.bradanor.velocityweather.Mapbox;

/** Told when a WeatherMapbox has loaded its style and can take layers. */
public interface OnWeatherMapReadyCallback {
    /**
     * The map passed is the one whose style has finished loading.
     */
    void onWeatherMapReady(WeatherMapbox weatherMap);
}

/*
 * Runs style setup on the WeatherMapbox once a style has loaded, and in the notifying mode also
 * reports the finished map to its load listener.
 */
package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.Style;

public final class WeatherMapStyleLoaded implements Style.OnStyleLoaded {
    public final int mode;
    public final WeatherMapbox weatherMap;

    public WeatherMapStyleLoaded(@NonNull final WeatherMapbox map, final int mode) {
        this.mode = mode;

        weatherMap = map;
    }

    // Mode 0 only applies the style, any other mode also notifies the load listener.
    @Override
    public final void onStyleLoaded(@NonNull final Style style) {
        switch (mode) {
            case 0:
                weatherMap.setupStyle(style);
                break;
            default:
                setupStyleAndNotify(style);
                break;
        }
    }

    private void setupStyleAndNotify(@NonNull final Style style) {
        // Setup runs before the listener is called, so the listener receives a map whose style is
        // already configured.
        weatherMap.setupStyle(style);

        // The load listener is optional; with none set, only the setup happens.
        if (null != weatherMap.loadListener) {
            weatherMap.loadListener.onMapLoaded(weatherMap);
        }
    }
}

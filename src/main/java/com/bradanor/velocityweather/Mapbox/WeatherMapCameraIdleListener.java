/*
 * On each camera idle event it stops the weather map's animation and then passes the current
 * camera position and projection to every registered layer.
 */
package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Utilities.Log;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class WeatherMapCameraIdleListener implements MapboxMap.OnCameraIdleListener {
    public final WeatherMapbox weatherMap;

    public WeatherMapCameraIdleListener(@NonNull final WeatherMapbox map) {
        weatherMap = map;
    }

    @Override
    public final void onCameraIdle() {
        weatherMap.stopAnimation();

        Log.v("notifyCameraChanged");

        for (MapboxLayer layer : weatherMap.layers) {
            // Position and projection are read again for each layer rather than once before the
            // loop.
            layer.onCameraChange(weatherMap.getCameraPosition(), weatherMap.getProjection());
        }
    }
}

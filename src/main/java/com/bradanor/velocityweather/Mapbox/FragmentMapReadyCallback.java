/*
 * Bridges the Mapbox map-ready callback to the weather map: once the fragment's map view delivers
 * its MapboxMap, a WeatherMapbox is built around the view, the map and the fragment's context,
 * with the caller's ready callback wrapped in a log event.
 */
package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

public final class FragmentMapReadyCallback implements OnMapReadyCallback {
    public final WeatherMapboxFragment fragment;
    public final OnWeatherMapReadyCallback readyCallback;

    public FragmentMapReadyCallback(@NonNull final WeatherMapboxFragment fragment,
                                    @NonNull final OnWeatherMapReadyCallback callback) {
        this.fragment = fragment;
        readyCallback = callback;
    }

    @Override
    public final void onMapReady(@NonNull MapboxMap map) {
        // The WeatherMapbox is not kept here, so any later work happens through the wrapped
        // callback; fragment.mapView must still be set when the map becomes ready.
        new WeatherMapbox(fragment.mapView, map, fragment.getContext(), new events.PageLogEvent(readyCallback, 11));
    }
}

/*
 * Routes a tap on an annotation symbol to every registered weather layer and then to the marker
 * layer, and reports the tap as consumed.
 */
package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.plugins.annotation.Annotation;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

public final class WeatherMapSymbolClickListener implements OnSymbolClickListener {
    public final WeatherMapbox weatherMap;

    public WeatherMapSymbolClickListener(@NonNull final WeatherMapbox map) {
        weatherMap = map;
    }

    @Override
    public final boolean onAnnotationClick(@NonNull final Annotation annotation) {
        // Every annotation reaching this listener must be a Symbol; anything else fails the cast.
        Symbol symbol = (Symbol) annotation;

        for (MapboxLayer layer : weatherMap.layers) {
            // Return values are ignored, so every layer receives the tap even after one has
            // handled it.
            layer.onSelectMarker(symbol);
        }

        weatherMap.markerLayer.onSelectMarker(symbol);

        return true;
    }
}

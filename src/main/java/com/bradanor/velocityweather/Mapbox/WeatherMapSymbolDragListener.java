package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.plugins.annotation.Annotation;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolDragListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

/**
 * Listens to symbol drags and forwards only the end of a drag, as a drag-end event, to each
 * registered weather layer; drag start and drag movement are ignored. Unlike clicks, the marker
 * layer is not notified separately.
 */
public final class WeatherMapSymbolDragListener implements OnSymbolDragListener {
    public final WeatherMapbox weatherMap;

    public WeatherMapSymbolDragListener(@NonNull final WeatherMapbox map) {
        weatherMap = map;
    }

    @Override
    public final void onAnnotationDrag(@NonNull final Annotation annotation) {}

    @Override
    public final void onAnnotationDragFinished(@NonNull final Annotation annotation) {
        // Every annotation reaching this listener must be a Symbol; anything else fails the cast.
        Symbol symbol = (Symbol) annotation;

        for (MapboxLayer layer : weatherMap.layers) {
            layer.onMarkerDragEnd(symbol);
        }
    }

    @Override
    public final void onAnnotationDragStarted(@NonNull final Annotation annotation) {}
}

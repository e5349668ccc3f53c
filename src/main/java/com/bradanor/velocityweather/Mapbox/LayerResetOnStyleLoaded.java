/*
 * Removes one or more layers from a loaded Mapbox style and drops them from the WeatherMapbox
 * registry. The mode picks exact-id or substring matching, and the work runs only once the style
 * handed to onStyleLoaded is available.
 */
package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;

public final class LayerResetOnStyleLoaded implements Style.OnStyleLoaded {
    public final int mode;
    public final String layerId;

    public final WeatherMapbox weatherMap;

    public LayerResetOnStyleLoaded(@NonNull final WeatherMapbox map, @NonNull final String id, final int mode) {
        this.mode = mode;
        weatherMap = map;
        layerId = id;
    }

    // Mode 0 removes the layer with exactly this id, any other mode removes every layer whose id contains it.
    @Override
    public final void onStyleLoaded(@NonNull final Style style) {
        switch (mode) {
            case 0:
                removeLayer(style);
                break;
            default:
                removeLayersContaining(style);
                break;
        }
    }

    /**
     * Substring match example: with id "buoy", the layers "buoy_unclustered_layer",
     * "buoy_clustered_layer" and "buoy_count_layer" are all removed.
     */
    private void removeLayersContaining(@NonNull final Style style) {
        for (Layer layer : style.getLayers()) {
            if (layer.getId().contains(layerId)) {
                style.removeLayer(layer);
            }
        }

        // The stored layer type is not known here, so the registry is cleared under every one of
        // the three layer types.
        weatherMap.unregisterLayersContaining(layerId, MapboxLayerType.FilledData);
        weatherMap.unregisterLayersContaining(layerId, MapboxLayerType.LineData);
        weatherMap.unregisterLayersContaining(layerId, MapboxLayerType.PointData);
    }

    /**
     * A missing layer is skipped without error, but the registry is still cleared under every
     * type, so the style and the registry stay in step.
     */
    private void removeLayer(@NonNull final Style style) {
        Layer layer = style.getLayer(layerId);
        if (layer != null) {
            style.removeLayer(layer);
        }

        weatherMap.unregisterLayer(layerId, MapboxLayerType.FilledData);
        weatherMap.unregisterLayer(layerId, MapboxLayerType.LineData);
        weatherMap.unregisterLayer(layerId, MapboxLayerType.PointData);
    }
}

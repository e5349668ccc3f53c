/*
 * Options for the pin layer, which set its layer type to point data at construction and add
 * nothing else.
 */
package com.sybemex.forecastsdk.ui.maps.mapboxpins;

import com.bradanor.velocityweather.Mapbox.MapboxLayerOptions;
import com.bradanor.velocityweather.Mapbox.MapboxLayerType;

/** Options of the pin layer: point data. */
public class MetarPinsLayerOptions extends MapboxLayerOptions<MetarPinsLayerOptions> {
    public MetarPinsLayerOptions() {
        layerType = MapboxLayerType.PointData;
    }
}

/*
 * Options for the buoys layer. The constructor sets the layer type to point data; every other
 * setting keeps the MapboxLayerOptions defaults.
 */
package com.bradanor.velocityweather.Mapbox.Layers.Buoys;

import com.bradanor.velocityweather.Mapbox.MapboxLayerOptions;
import com.bradanor.velocityweather.Mapbox.MapboxLayerType;

/** Options of the buoys layer: point data. */
public class BuoysLayerOptions extends MapboxLayerOptions<BuoysLayerOptions> {
    public BuoysLayerOptions() {
        layerType = MapboxLayerType.PointData;
    }
}

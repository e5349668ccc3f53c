/*
 * Builder options for a past-and-future tile layer that pair two TileProductLayerOptions, one per
 * product. The constructor fixes the layer type to FilledData. The overridden setters call the
 * base setter and return this subclass so calls can be chained without casts.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Mapbox.Layers.TileProductLayer.TileProductLayerOptions;
import com.bradanor.velocityweather.Mapbox.MapboxLayerOptions;
import com.bradanor.velocityweather.Mapbox.MapboxLayerType;

public class PastAndFutureTileProductLayerOptions extends MapboxLayerOptions<PastAndFutureTileProductLayerOptions> {
    public final TileProductLayerOptions pastOptions;
    public final TileProductLayerOptions futureOptions;

    public int instancesLimit;

    public PastAndFutureTileProductLayerOptions(@NonNull TileProductLayerOptions pastOptions, @NonNull TileProductLayerOptions futureOptions) {
        super();

        this.pastOptions = pastOptions;
        this.futureOptions = futureOptions;

        layerType = MapboxLayerType.FilledData;
    }

    @Override
    public PastAndFutureTileProductLayerOptions maxAge(int maxAge) {
        super.maxAge(maxAge);
        return this;
    }

    @Override
    public PastAndFutureTileProductLayerOptions opacity(@FloatRange(from = 0, to = 1.0) float opacity) {
        // Accepts 0 to 1, per the annotation.
        super.opacity(opacity);
        return this;
    }

    @Override
    public PastAndFutureTileProductLayerOptions zIndex(@FloatRange(from = 0, to = 1000.0) float zIndex) {
        // Accepts 0 to 1000, per the annotation.
        super.zIndex(zIndex);
        return this;
    }

    public PastAndFutureTileProductLayerOptions instancesLimit(int instancesLimit) {
        this.instancesLimit = instancesLimit;
        return this;
    }
}

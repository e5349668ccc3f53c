/*
 * Records a Mapbox layer's id, its weather layer type and a float weight as an immutable value.
 */
package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.style.layers.Layer;

public final class MapboxLayerInfo {
    public final String layerId;
    public final MapboxLayerType layerType;

    public final float weight;

    public MapboxLayerInfo(@NonNull final Layer layer, @NonNull final MapboxLayerType type, final float weight) {
        // Only the id is copied, so this object does not keep the Layer itself.
        layerId = layer.getId();
        layerType = type;
        this.weight = weight;
    }

    @NonNull
    @Override
    public final String toString() {
        // Formats as "MapboxLLLayer{ layerId=…, type=…, weight=…}" for logs.
        return "MapboxLLLayer{ "
                + "layerId=" + layerId
                + ", type=" + layerType
                + ", weight=" + weight
                + "}";
    }
}

/*
 * Sets a map style layer's visibility once the style is loaded. The layer is looked up by id, and
 * a layer missing from the style is skipped without error.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

public final class LayerVisibilityStyleAction implements Style.OnStyleLoaded {
    public final int mode;
    public final String layerId;
    public final String visibility;

    public LayerVisibilityStyleAction(String layerId, int mode) {
        this.mode = mode;
        this.layerId = layerId;
        // Fixed value, so this action only ever makes a layer visible.
        visibility = "visible";
    }

    @Override
    public final void onStyleLoaded(Style style) {
        // Mode 0 and any other mode take the same steps: look up the layer and set it visible when
        // it exists.
        switch (mode) {
            case 0: {
                Layer layer = style.getLayer(layerId);
                if (layer != null) layer.setProperties(PropertyFactory.visibility(visibility));
                return;
            }
            default: {
                Layer layer = style.getLayer(layerId);
                if (layer != null) {
                    layer.setProperties(PropertyFactory.visibility(visibility));
                }

                return;
            }
        }
    }
}

/*
 * Runs a style action for PastAndFutureTileProductLayer once the map style is loaded, chosen by
 * mode. Mode 0 rebuilds the animation layer from the layer's prepared quad and bitmap. Any other
 * mode reapplies the combined opacity.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;

public final class TileLayerStyleLoadedAction implements Style.OnStyleLoaded {
    public final int mode;
    public final PastAndFutureTileProductLayer layer;

    public TileLayerStyleLoadedAction(PastAndFutureTileProductLayer layer, int mode) {
        this.mode = mode;
        this.layer = layer;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        switch (mode) {
            // Used by prepareAnimation.
            case 0:
                PastAndFutureTileProductLayer.addAnimationLayer(layer, style);
                return;
            // Used by onUpdateOpacity with mode 1; each layer gets opacity times map layers
            // opacity, e.g. 0.6 × 1.0 = 0.6, and a layer not in the style is skipped.
            default: {
                RasterLayer rasterLayer = style.getLayerAs("ID_ANIMATION_LAYER_ID");
                if (rasterLayer != null) {
                    rasterLayer.setProperties(PropertyFactory.rasterOpacity(layer.getOpacity() * layer.getMapLayersOpacity()));
                }

                rasterLayer = style.getLayerAs(layer.tileLayerId);
                if (rasterLayer != null) {
                    rasterLayer.setProperties(PropertyFactory.rasterOpacity(layer.getOpacity() * layer.getMapLayersOpacity()));
                }

                return;
            }
        }
    }
}

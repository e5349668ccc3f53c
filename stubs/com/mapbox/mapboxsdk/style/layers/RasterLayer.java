package com.mapbox.mapboxsdk.style.layers;

/** Stand-in for the Mapbox Maps SDK's raster layer. */
public class RasterLayer extends Layer {
    public RasterLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}

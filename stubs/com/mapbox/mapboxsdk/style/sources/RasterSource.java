package com.mapbox.mapboxsdk.style.sources;

/** Stand-in for the Mapbox Maps SDK's raster tile source. */
public class RasterSource extends Source {
    public final TileSet tileSet;
    public final int tileSize;

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }
}

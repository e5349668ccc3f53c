package com.mapbox.mapboxsdk.style.sources;

/** Stand-in for the Mapbox Maps SDK's tile set: the TileJSON version, tile URL templates and scheme. */
public class TileSet {
    public final String tilejson;
    public final String[] tiles;
    private String scheme = "xyz";

    public TileSet(String tilejson, String... tiles) {
        this.tilejson = tilejson;
        this.tiles = tiles;
    }

    public void setScheme(String scheme) { this.scheme = scheme; }

    public String getScheme() { return scheme; }
}

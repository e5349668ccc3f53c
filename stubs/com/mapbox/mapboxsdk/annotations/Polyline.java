package com.mapbox.mapboxsdk.annotations;

/** Stand-in for the Mapbox Maps SDK's line annotation: the options it was made from. */
public class Polyline {
    public final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}

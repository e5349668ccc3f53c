package com.mapbox.mapboxsdk.geometry;

/** Stand-in for the Mapbox Maps SDK's four corners of an image source. */
public class LatLngQuad {
    public final LatLng topLeft, topRight, bottomRight, bottomLeft;

    public LatLngQuad(LatLng topLeft, LatLng topRight, LatLng bottomRight, LatLng bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}

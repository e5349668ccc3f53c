package com.mapbox.mapboxsdk.geometry;

/** Stand-in for the Mapbox Maps SDK's visible region: the view's corners and their bounds. */
public class VisibleRegion {
    public final LatLng farLeft, farRight, nearLeft, nearRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng farLeft, LatLng farRight, LatLng nearLeft, LatLng nearRight, LatLngBounds latLngBounds) {
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.latLngBounds = latLngBounds;
    }
}

package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' visible region (see maps/MapView): the box the view shows. */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}

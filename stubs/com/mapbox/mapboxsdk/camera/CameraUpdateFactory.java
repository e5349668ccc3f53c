package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the Mapbox Maps SDK's camera changes. */
public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        // Zeroes tilt and bearing, which the SDK keeps.
        return map -> new CameraPosition(latLng, zoom, 0, 0);
    }
}

package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLng (play-services-maps draws only through Google Play services,
 * which no machine here has): a coordinate in degrees, as the callers read it.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Unlike Google Maps, latitude is not clamped and longitude not wrapped.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

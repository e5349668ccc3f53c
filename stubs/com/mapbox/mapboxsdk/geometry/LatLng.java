package com.mapbox.mapboxsdk.geometry;

/** Stand-in for the Mapbox Maps SDK's coordinate (the SDK's renderer is native, for Android devices only). */
public class LatLng {
    private double latitude;
    private double longitude;

    /**
     * The SDK rejects latitude beyond ±90; this does not.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() { return Double.hashCode(latitude) * 31 + Double.hashCode(longitude); }

    @Override
    public String toString() { return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]"; }
}

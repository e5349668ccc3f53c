/*
 * Unlike Mapbox's builder, which throws when fewer than two points were included, build here gives
 * an inverted box for none (north -90, south 90) and a single-point box for one.
 */
package com.mapbox.mapboxsdk.geometry;

/** Stand-in for the Mapbox Maps SDK's bounds: a north/east/south/west box. */
public class LatLngBounds {
    public final double latitudeNorth, longitudeEast, latitudeSouth, longitudeWest;

    LatLngBounds(double north, double east, double south, double west) {
        latitudeNorth = north;
        longitudeEast = east;
        latitudeSouth = south;
        longitudeWest = west;
    }

    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public LatLng getNorthEast() { return new LatLng(latitudeNorth, longitudeEast); }

    public LatLng getSouthWest() { return new LatLng(latitudeSouth, longitudeWest); }

    public LatLng getCenter() {
        return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
    }

    public boolean contains(LatLng point) {
        return point.getLatitude() <= latitudeNorth && point.getLatitude() >= latitudeSouth
                && point.getLongitude() <= longitudeEast && point.getLongitude() >= longitudeWest;
    }

    public static final class Builder {
        private double north = -90, east = -180, south = 90, west = 180;

        public Builder include(LatLng point) {
            north = Math.max(north, point.getLatitude());
            south = Math.min(south, point.getLatitude());
            east = Math.max(east, point.getLongitude());
            west = Math.min(west, point.getLongitude());
            return this;
        }

        public LatLngBounds build() { return new LatLngBounds(north, east, south, west); }
    }
}

package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

/**
 * Stand-in for the Mapbox Maps SDK's projection: Web Mercator arithmetic between coordinates and
 * the view's pixels, for a world 512 pixels wide at zoom 0.
 */
public class Projection {
    private final MapboxMap map;

    Projection(MapboxMap map) {
        this.map = map;
    }

    private double worldSize() { return 512 * Math.pow(2, map.getCameraPosition().zoom); }

    private static double x(double longitude) { return (longitude + 180) / 360; }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * Unlike the SDK, tilt, bearing and padding are ignored here, so these pixels would differ
     * from a rotated or tilted SDK map.
     */
    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize();
        return new PointF((float) ((x(latLng.getLongitude()) - x(camera.target.getLongitude())) * world + map.width() / 2.0),
                (float) ((y(latLng.getLatitude()) - y(camera.target.getLatitude())) * world + map.height() / 2.0));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize();
        double x = x(camera.target.getLongitude()) + (point.x - map.width() / 2.0) / world;
        double y = y(camera.target.getLatitude()) + (point.y - map.height() / 2.0) / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new PointF(0, 0));
        LatLng farRight = fromScreenLocation(new PointF(map.width(), 0));
        LatLng nearLeft = fromScreenLocation(new PointF(0, map.height()));
        LatLng nearRight = fromScreenLocation(new PointF(map.width(), map.height()));
        return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, LatLngBounds.from(farLeft.getLatitude(),
                nearRight.getLongitude(), nearRight.getLatitude(), farLeft.getLongitude()));
    }
}

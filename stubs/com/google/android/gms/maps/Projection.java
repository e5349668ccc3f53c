package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for Google Maps' projection (see MapView): Web Mercator arithmetic between coordinates
 * and the view's pixels, for a world 256 pixels wide at zoom 0.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double worldSize() { return 256 * Math.pow(2, camera.zoom); }

    private static double x(double longitude) { return (longitude + 180) / 360; }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * No bearing or tilt enters this arithmetic, unlike Google Maps' projection, which turns and
     * tilts with the camera.
     */
    public Point toScreenLocation(LatLng latLng) {
        double world = worldSize();
        return new Point((int) Math.round((x(latLng.longitude) - x(camera.target.longitude)) * world + width / 2.0),
                (int) Math.round((y(latLng.latitude) - y(camera.target.latitude)) * world + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize();
        double x = x(camera.target.longitude) + (point.x - width / 2.0) / world;
        double y = y(camera.target.latitude) + (point.y - height / 2.0) / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }
}

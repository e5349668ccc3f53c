/*
 * Converts points between the Google Maps and Mapbox LatLng types by copying latitude and
 * longitude, and narrows a double to float.
 */
package com.bradanor.velocityweather.Mapbox;

import com.google.android.gms.maps.model.LatLng;

public class MbUtil {

    public static LatLng toGm(com.mapbox.mapboxsdk.geometry.LatLng latLng) {
        return new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static float fromGm(double value) {
        return (float) value;
    }

    public static com.mapbox.mapboxsdk.geometry.LatLng fromGm(LatLng latLng) {
        return new com.mapbox.mapboxsdk.geometry.LatLng(latLng.latitude, latLng.longitude);
    }
}

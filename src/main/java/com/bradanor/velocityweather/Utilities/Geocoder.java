/*
 * Offers one static call that asks the API's reverse-geocode service for the places at a
 * coordinate and runs asynchronously. The reply is turned into one of two outcomes. An empty
 * result and a request error both lead to onDataNotAvailable, so the caller cannot tell them
 * apart.
 */
package com.bradanor.velocityweather.Utilities;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;

/**
 * Names a coordinate through the API's reverse geocode; the callback runs on the main thread.
 */
public final class Geocoder {
    public interface OnGeocodeCompletionCallback {
        void onComplete(PlacemarkArray placemarks);

        void onDataNotAvailable();
    }

    private Geocoder() {
    }

    public static void reverseGeocodeCoordinate(LatLng coordinate, OnGeocodeCompletionCallback callback) {
        VelocityWeatherAPI.geocode().reverseGeocode(coordinate).executeAsync(new UIThreadAPICallback<PlacemarkArray>() {
            @Override
            public void onResponse(PlacemarkArray placemarks) {
                // An empty list counts as no data, so onComplete always gets at least one
                // placemark.
                if (placemarks.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    callback.onComplete(placemarks);
                }
            }

            @Override
            public void onError(Error error) {
                callback.onDataNotAvailable();
            }
        });
    }
}

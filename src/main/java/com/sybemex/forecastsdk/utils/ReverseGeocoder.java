/*
 * Asks the geocode service for placemarks at the coordinate and reports just the first one, split
 * into country, state text and city. An empty reply and a failed request both end in onNotFound,
 * so the listener cannot tell them apart.
 */
package com.sybemex.forecastsdk.utils;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;

/**
 * Names the place at a coordinate through the data API's reverse geocoder; the listener is called
 * on the main thread.
 */
public class ReverseGeocoder {
    public void reverse(Context context, double lat, double lon, final ReverseGeocoderListener listener) {
        VelocityWeatherAPI.geocode().reverseGeocode(new LatLng(lat, lon)).executeAsync(new UIThreadAPICallback<PlacemarkArray>() {
            @Override
            public void onResponse(PlacemarkArray placemarks) {
                if (placemarks.isEmpty()) {
                    listener.onNotFound();
                    return;
                }
                Placemark place = placemarks.get(0);
                // State is turned into text only when present, so a place without one gives null
                // instead of failing on toString.
                listener.onSuccess(place.country, place.state == null ? null : place.state.toString(), place.city);
            }

            @Override
            public void onError(Error error) {
                listener.onNotFound();
            }
        });
    }
}

/*
 * Checks Geocoder.reverseGeocodeCoordinate against the local API. The helper completes a
 * CompletableFuture with the first placemark when the callback runs on the main thread, or with a
 * marker string when it runs off it or finds no data. One test expects a US city with its state
 * and a UK city with no state.
 */
package com.bradanor.velocityweather.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.bradanor.mobilemet.testing.APIReplies;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class GeocoderTest {
    /** The first placemark, handed over on the main thread. */
    private static Object reverseGeocode(LatLng coordinate) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        Geocoder.reverseGeocodeCoordinate(coordinate, new Geocoder.OnGeocodeCompletionCallback() {
            @Override
            public void onComplete(PlacemarkArray placemarks) {
                // Off the main thread the value becomes a string, so the Placemark cast in the
                // test fails.
                result.complete(Looper.myLooper() == Looper.getMainLooper() ? placemarks.get(0) : "off the main thread");
            }

            @Override
            public void onDataNotAvailable() {
                result.complete("no data");
            }
        });
        return APIReplies.await(result);
    }

    @Test
    public void reverseGeocodeNamesTheNearestPlace() throws Exception {
        // Started inside the test, because this class has no @Before method.
        APIReplies.startVelocityAPI();
        Placemark minneapolis = (Placemark) reverseGeocode(new LatLng(44.9, -93.2));
        Placemark london = (Placemark) reverseGeocode(new LatLng(51.5, -0.1));

        assertEquals("Minneapolis", minneapolis.city);
        assertEquals("MN", minneapolis.state.getShortName());
        // The state gives a short code through getShortName and the full name through toString.
        assertEquals("Minnesota", minneapolis.state.toString());
        assertEquals("London", london.city);
        // Outside the US the state is null while the city and country are filled in.
        assertNull(london.state);
        assertEquals("United Kingdom", london.country);
    }
}

/*
 * Checks that the weather map tile follows a location-update broadcast. The tile is added by hand
 * to a running app with a device fix and one saved place, and its map starts on the device. A
 * broadcast carrying the saved place's uuid must select that place and move the camera onto it.
 */
package com.bradanor.mobilemet.modules.home.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.testing.Phone;
import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.ui.maps.SimpleMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdateReceiverTest {
    @Test
    public void aSavedPlacesUuidMovesTheMapTileThere() throws Exception {
        Phone phone = new Phone();
        phone.at(47.6062, -122.3321);
        BSFavLocManager.getInstance().addLocation(new BSFavoriteLocationModel(new LatLng(39.74, -104.99), null, "Denver, CO", "Denver"));
        phone.launch(null);
        phone.run(4000);
        FragmentActivity activity = (FragmentActivity) phone.current();
        WeatherMapView tile = new WeatherMapView();
        // commitNow attaches the tile at once, so the run after it can create the child map
        // fragment.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tile).commitNow();
        phone.run(1000);
        SimpleMapFragment map = (SimpleMapFragment) tile.getChildFragmentManager().findFragmentById(R.id.mapFragmentContainer);
        // Before any broadcast the camera is centred on the device's latitude, to within 0.01.
        assertEquals(47.6062, map.map.getCameraPosition().target.latitude, 0.01);

        BSLocationModel denver = BSFavLocManager.getInstance().getLocations().get(0);
        // The broadcast is limited to the app's package, and it carries only the uuid, which the
        // tile resolves to the saved place.
        activity.sendBroadcast(new Intent(WeatherMapView.ACTION_LOCATION_UPDATE).setPackage(activity.getPackageName())
                .putExtra("uuid", denver.getUuid()));
        phone.run(500);
        assertEquals(denver.getUuid(), tile.selectedLocation.getUuid());
        // The camera must move exactly onto Denver's longitude, not just near it.
        assertEquals(-104.99, map.map.getCameraPosition().target.longitude, 1e-9);
    }
}

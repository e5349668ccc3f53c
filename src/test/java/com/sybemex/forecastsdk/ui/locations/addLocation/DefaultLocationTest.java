/*
 * With the test phone's grant flag off, launching and running it must leave exactly one location
 * in BSFavLocManager: "Default Location", set to Minneapolis, registered on the server, listed
 * among the test server's alert locations and announced by a toast. Switching location services
 * off afterwards must not add another.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.bradanor.mobilemet.testing.TestServer;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.models.BSLocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DefaultLocationTest {
    @Test
    public void aDeniedLocationPermissionAddsTheDefaultPlaceWithAlertsOnce() throws Exception {
        Phone phone = new Phone();
        phone.grant = false;
        phone.launch(null);
        phone.run(4000);
        // Polls until the manager holds one location before anything is read from it.
        TestHost.await(() -> BSFavLocManager.getInstance().countLocations() == 1);
        BSLocationModel place = BSFavLocManager.getInstance().getLocationForName("Default Location");
        assertEquals("Minneapolis, MN", place.getActualName());
        assertEquals(44.9778, place.getLatitude(), 1e-9);
        assertTrue(place.isRegisteredOnServer());
        assertTrue(TestServer.start().alertLocations.containsKey(place.getUuid()));
        assertEquals("Location permission denied: the default place was added.", ShadowToast.getTextOfLatestToast());

        // Location services going off later adds no second one.
        phone.location(false);
        phone.run(1000);
        // Checked right after the extra second of running, so a second place added during it fails
        // the test.
        assertEquals(1, BSFavLocManager.getInstance().countLocations());
    }
}

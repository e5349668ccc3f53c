/*
 * Checks the start-up path through the intro screens. phone.run reports what happened during a
 * run, such as prompts shown and screens opened, as a list of strings, and each test compares that
 * list or the current activity with what it expects. The tests cover the first boot and a
 * restarted boot, missing network, a launch for a tab, the splash screen's path, and a location
 * that is switched off while the main screen is paused. Each test gets a new Phone in startPhone.
 */
package com.bradanor.mobilemet.modules.intro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.bradanor.mobilemet.testing.TestServer;
import com.bradanor.mobilemet.views.NoInternetActivity;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LandingPageActivityTest {
    /**
     * The entry that phone.run reports when the main screen opens.
     */
    private static final String MAIN_SCREEN = "open .modules.home.activities.MobileMetActivity";
    private Phone phone;

    @Before
    public void startPhone() throws Exception {
        phone = new Phone();
    }

    @Test
    public void theFirstBootAsksForTheTermsAndThePermissionAndTheSecondDoesNot() throws Exception {
        phone.at(47.6097, -122.3331);
        phone.launch(null);
        // A first boot must show the terms, then the permission prompt, and only then the main
        // screen.
        assertEquals(Arrays.asList("terms", "permission", MAIN_SCREEN), phone.run(3000));
        // one tab per page of the configuration
        assertEquals(10, ((MobileMetActivity) phone.current()).tabHost.getTabWidget().getTabCount());
        // the app subscribed to alerts as it started, and registers the phone's location
        assertTrue(BaronForecast.getInstance().isBaronAlertsActive());
        phone.run(2000);
        TestHost.await(() -> BSDeviceManager.getInstance().getRegisteredDeviceLocation() != null);
        String uuid = BSDeviceManager.getInstance().getRegisteredDeviceLocation().getUuid();
        // The test server keeps alert registrations by location uuid, and the registered location
        // value must contain the device's latitude.
        assertTrue(TestServer.start().alertLocations.get(uuid).get("location_value").getAsString().contains("47.6097"));

        phone.restartApp();
        phone.launch(null);
        // After a restart the accepted terms and the granted permission carry over, so only the
        // main screen opens.
        assertEquals(Arrays.asList(MAIN_SCREEN), phone.run(3000));
    }

    @Test
    public void withoutNetworkTheNoInternetScreenShowsUntilTheNetworkReturns() throws Exception {
        phone.network(false);
        phone.launch(null);
        phone.run(3000);
        assertEquals(NoInternetActivity.class, phone.current().getClass());

        // Once the network is back the no-internet screen must give way to the main screen on its
        // own.
        phone.network(true);
        phone.run(3000);
        assertEquals(MobileMetActivity.class, phone.current().getClass());
    }

    @Test
    public void aLaunchForATabOpensTheMainScreenOnThatTab() throws Exception {
        phone.launch(new Intent().putExtra("tab", "STD_MAP"));
        assertTrue(phone.run(2000).contains(MAIN_SCREEN));
        assertEquals("STD_MAP", ((MobileMetActivity) phone.current()).tabHost.getCurrentTabTag());
    }

    @Test
    public void theSplashScreenLeadsThroughTheLandingPageToTheMainScreen() throws Exception {
        phone.launch(null);
        phone.run(3000);
        // The splash screen is opened over a running app to check its path through the landing
        // page.
        phone.open(new Intent(phone.current(), SplashScreenActivity.class));
        assertEquals(Arrays.asList("open .modules.intro.activities.LandingPageActivity", MAIN_SCREEN), phone.run(4000));
        assertEquals(MobileMetActivity.class, phone.current().getClass());
    }

    @Test
    public void withLocationSwitchedOffTheNextResumedScreenGoesBackToTheLandingPage() throws Exception {
        phone.launch(null);
        phone.run(3000);
        Activity main = phone.current();
        // Location is switched off while the main screen is paused, so the check happens when it
        // resumes.
        phone.controller(main).pause();
        phone.location(false);
        phone.controller(main).resume();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the landing page replaces the whole task, so the user
        // cannot go back to the main screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}

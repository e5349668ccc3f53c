/*
 * Drives the forecast SDK end to end under Robolectric against a replacement server. Each test
 * starts from fresh SDK singletons, a running WorkManager and granted location permissions. The
 * tests check device registration from GPS fixes, a retry after a server error, time-zone lookup,
 * favourites read back from storage, takeover of an older build's data, unit changes, the periodic
 * location worker and error delivery to completion handlers. Tests that need alerts call
 * initialize, which sets the keys in the app's order and waits until alerts are active. Tests that
 * swap a server route to inject failures restore the route afterwards, except the time-zone test,
 * which keeps the first route that put returns.
 */
package com.sybemex.forecastsdk.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.testing.TestHost;
import com.bradanor.mobilemet.testing.TestServer;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.webapi.BaronWebConnector;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.models.BSAlertsLocationModel;
import com.sybemex.forecastsdk.models.BSDeviceLocationModel;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.models.BSLocationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ForecastSdkTest {
    /**
     * The Robolectric application, used as the Context for the SDK, its preferences and its system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fresh per test; alertLocations holds what the SDK registered, keyed by location uuid, and
     * routes maps path names to handlers that can be swapped.
     */
    private ReplacementServer server;

    @Before
    public void startSdk() throws Exception {
        // Started first, so the server and its recorded state are in place before any SDK class is
        // touched.
        server = TestServer.start();
        // Resets the listed SDK classes as a new process would, so state from an earlier test does
        // not carry into this one.
        TestHost.newProcess(BaronForecast.class, ServerApi.class, GPSManager.class, BSDeviceManager.class, BSFavLocManager.class);
        TestHost.startWorkManager(app);
        // Both fine and background location are granted, so the device-location path runs without
        // a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** As the app starts the SDK. */
    private void initialize() throws Exception {
        // initialize comes first so the setters have a Context; the forecast secret is derived
        // from the access key string itself.
        BaronForecast.getInstance().initialize(app);
        BaronForecast.getInstance().setAppKey(app.getString(R.string.baronKeystoreKey));
        BaronForecast.getInstance().setAlertSharedSecret(app.getString(R.string.baronKeystoreOpenSecret));
        String key = app.getString(R.string.privateAccessKey);
        BaronForecast.getInstance().setForecastKeys(key, BaronWebConnector.BaronWebApiDetails.getPrivateAccessKeySecret(key));
        // Alerts become active asynchronously, so the tests wait here rather than race the
        // activation.
        TestHost.await(() -> BaronForecast.getInstance().isBaronAlertsActive());
    }

    /**
     * Stamps the fix with the current time on both the wall clock and the elapsed-realtime clock,
     * so it reads as a fresh fix.
     */
    private static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void deviceFixBecomesANamedRegisteredLocationThatFollowsMoves() throws Exception {
        initialize();
        // Collects the distance reported with each move of the device location, in metres, as the
        // 6000 check below shows.
        List<Double> moves = new ArrayList<>();
        BSDeviceManager.getInstance().addDeviceChangeListener(new BSDeviceManagerListener() {
            @Override
            protected void currentLocationDistanceChanged(BSDeviceLocationModel location, double distance) {
                moves.add(distance);
            }
        });
        // The landing page hands on the user's answer to the permission request.
        GPSManager.getInstance().onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Delivers the Minneapolis fix through the shadowed system location manager.
        shadowOf(locationManager).simulateLocation(fix(44.9778, -93.2650));
        // Waits until the device location is registered, reverse-geocoded to its name and given
        // its time zone.
        TestHost.await(() -> {
            BSDeviceLocationModel device = BSDeviceManager.getInstance().getRegisteredDeviceLocation();
            return device != null && "Minneapolis, MN".equals(device.getActualName())
                    && device.getTimezone().getID().equals("America/Chicago");
        });
        BSDeviceLocationModel device = BSDeviceManager.getInstance().getRegisteredDeviceLocation();
        // The server's copy is found by the device location's uuid, and its location_value carries
        // the fix's coordinates.
        JsonObject registered = server.alertLocations.get(device.getUuid());
        assertTrue(registered.get("location_value").getAsString().contains("44.9778"));
        // Registering the device location has also set the location update alarm.
        assertTrue(LocationUpdateTimer.isAlarmSet(app));
        // Cancelled, it is no longer set, so that it can be set again.
        LocationUpdateTimer.cancelAlarm(app);
        assertFalse(LocationUpdateTimer.isAlarmSet(app));

        // A minute later, 6 km north: the server hears of the move.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        shadowOf(locationManager).simulateLocation(fix(45.0318, -93.2650));
        // The wait retries until the server's record for the same uuid carries the new latitude.
        TestHost.await(() -> server.alertLocations.get(device.getUuid()).get("location_value").getAsString().contains("45.0318"));
        // The move is 45.0318 − 44.9778 = 0.054° of latitude, and 0.054 × about 111.2 km ≈ 6.0 km,
        // so the last reported distance must be within 100 m of 6000.
        assertEquals(6000, moves.get(moves.size() - 1), 100);
    }

    @Test
    public void aFailedDeviceRegistrationIsTriedAgainOnALaterFix() throws Exception {
        initialize();
        // A one-element array lets the route lambda count the posts.
        int[] posts = {0};
        // The stock handler is kept so it can serve the later posts and be put back.
        ReplacementServer.Route locations = server.routes.get("locations");
        // The first registration fails; a fix each time round until the device is registered.
        server.routes.put("locations", call -> ++posts[0] == 1 ? ReplacementServer.Reply.error(503, 503, "Unavailable") : locations.handle(call));
        // Each round feeds the same fix again: the first post gets a 503, and a later fix must
        // register the device, which ends the wait.
        TestHost.await(() -> {
            BSDeviceManager.getInstance().locationUpdatedWith(fix(44.9778, -93.2650));
            return BSDeviceManager.getInstance().getRegisteredDeviceLocation() != null;
        });
        // Puts the stock route back once the device is registered.
        server.routes.put("locations", locations);
    }

    @Test
    public void aTimeZoneLookupEndsWithoutCoordinatesAndAFailedOneKeepsTheKnownZone() throws Exception {
        initialize();
        List<String> ended = new ArrayList<>();
        // A place on the equator (latitude 0) is not looked up, but its caller hears that the lookup ended.
        new BSFavoriteLocationModel(new LatLng(0, 32.58), null, "Kampala", "Kampala").geocodeTimezoneIfNeed(() -> ended.add("equator"));
        // ended already holds the entry, so on the skipped path the callback runs before
        // geocodeTimezoneIfNeed returns.
        assertEquals(List.of("equator"), ended);

        // No lookup is called here, yet the zone arrives from the server, so the model resolves it
        // by itself once created.
        BSFavoriteLocationModel denver = new BSFavoriteLocationModel(new LatLng(39.74, -104.99), null, "Denver, CO", "Denver");
        TestHost.await(() -> denver.getTimezone().getID().equals("America/Denver"));
        // put returns the handler it replaces, kept so it can be restored after the failing
        // lookup.
        ReplacementServer.Route offsets = server.routes.put("geocode/utc_offset.json", call -> ReplacementServer.Reply.error(503, 503, "Unavailable"));
        denver.geocodeTimezoneIfNeed(() -> ended.add("denver"));
        // The completion callback also runs when the lookup fails, so the count reaches 2.
        TestHost.await(() -> ended.size() == 2);
        server.routes.put("geocode/utc_offset.json", offsets);
        // The failed lookup leaves the zone found earlier in place.
        assertEquals("America/Denver", denver.getTimezone().getID());
    }

    @Test
    public void favouritesAreReadBackByNewManagers() throws Exception {
        // This test needs no server keys, so only initialize is called.
        BaronForecast.getInstance().initialize(app);
        BSFavoriteLocationModel denver = new BSFavoriteLocationModel(new LatLng(39.74, -104.99), null, "Denver, CO", "Mile High");
        BSFavLocManager.getInstance().addLocation(denver);

        // Only the favourites manager is reset, so its new instance must read the place back from
        // storage.
        TestHost.newProcess(BSFavLocManager.class);
        List<BSLocationModel> saved = BSFavLocManager.getInstance().getLocations();
        assertEquals(1, saved.size());
        assertEquals(denver.getUuid(), saved.get(0).getUuid());
        assertEquals("Mile High", saved.get(0).getNickName());
        assertEquals(39.74, saved.get(0).getLatitude(), 1e-9);
        // A copy: the caller's additions stay its own.
        saved.add(denver);
        assertEquals(1, BSFavLocManager.getInstance().countLocations());
    }

    @Test
    public void anOlderBuildsDataIsTakenOver() throws Exception {
        // The older build's preference files are written before initialize, and start-up takes
        // them over.
        app.getSharedPreferences("com.sybemex.bsalerts.bsalerts", Context.MODE_PRIVATE).edit()
                .putString("notification_manager", "{\"c\":\"sub-42\",\"i\":true,\"d\":\"app-key\",\"f\":\"old-key\",\"g\":\"old-secret\"}")
                .commit();
        // The older format nests the locations list as a JSON string inside the outer object,
        // hence the double escaping.
        app.getSharedPreferences("BaronFavLocations", Context.MODE_PRIVATE).edit()
                .putString("locations", "{\"locations\":\"[{\\\"latitude\\\":25.76,\\\"longitude\\\":-80.19,\\\"displayName\\\":\\\"Miami\\\"}]\",\"version\":\"1\"}")
                .commit();

        BaronForecast.getInstance().initialize(app);
        // The old record's c and i keys come back as the subscription id and the alerts-active
        // flag.
        assertEquals("sub-42", ServerApi.getInstance().getSubscriptionId());
        assertTrue(ServerApi.getInstance().isAlertsActive());
        List<BSLocationModel> places = BSFavLocManager.getInstance().getLocations();
        assertEquals(1, places.size());
        // The old record's displayName becomes the actual name.
        assertEquals("Miami", places.get(0).getActualName());
        assertEquals(-80.19, places.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void aUnitsChangeReachesTheListeners() {
        BaronForecast.getInstance().initialize(app);
        List<BaronForecast.BSForecastUnits> heard = new ArrayList<>();
        // The listener reads the units at the moment it is called, so heard shows what listeners
        // see after the change.
        BaronForecast.getInstance().addUpdateListener(() -> heard.add(BaronForecast.getInstance().getUnits()));
        BaronForecast.getInstance().setForecastUnits(BaronForecast.BSForecastUnits.Metric);
        // A single change notifies the listener exactly once.
        assertEquals(1, heard.size());
        // Metric switches both the SDK's temperature units and the shared SDKConfiguration
        // measurement system.
        assertEquals(Units.Celsius, BaronForecast.getInstance().getTemperatureUnits());
        assertEquals(SDKConfiguration.Measurement.Metric, SDKConfiguration.measurementSystem);
    }

    @Test
    public void thePeriodicWorkIsEnqueuedAndRuns() throws Exception {
        BaronForecast.getInstance().initialize(app);
        // Cleared so that only log lines from this run of the worker can match.
        ShadowLog.clear();
        LocationUpdateWorker.start(app);
        // Without a registered device location the run ends at once; with the one that the app's
        // own start may have registered, it starts location updates.
        TestHost.await(() -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.equals("Location update worker stops with reason no_models")
                        || log.msg.equals("Location updates started")));
    }

    @Test
    public void aServerErrorReachesTheCompletionHandlersErrorPath() throws Exception {
        initialize();
        // This model is never added or registered before the update is sent.
        BSAlertsLocationModel neverRegistered = new BSAlertsLocationModel(new LatLng(47.6, -122.3), null, "Seattle", "Seattle");
        // A one-element array lets the anonymous handler hand the failure back.
        Throwable[] failure = new Throwable[1];
        neverRegistered.updateOnServer(new CompletionHandler() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Throwable throwable) {
                failure[0] = throwable;
            }
        });
        // The wait ends on the asynchronous failure, and the model stays unregistered afterwards.
        TestHost.await(() -> failure[0] != null);
        assertFalse(neverRegistered.isRegisteredOnServer());
    }
}

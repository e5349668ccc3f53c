package com.bradanor.mobilemet.modules.application;

import com.bradanor.mobilemet.Controllers.NetworkStateManager;
import com.bradanor.mobilemet.testing.TestHost;
import com.bradanor.mobilemet.testing.TestServer;
import com.bradanor.mobilemet.utils.RCValues;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.controllers.GPSManager;
import com.sybemex.forecastsdk.controllers.ServerApi;

/**
 * The phone's part when it starts the app's process (Robolectric creates this "Test" class of the
 * manifest's application in its place): the web services are up and the process is new, with none
 * of an earlier test's singletons, before the app's own onCreate runs.
 */
public class TestSybeMexApplication extends SybeMexApplication {
    @Override
    public void onCreate() {
        try {
            // Started before the app's own onCreate, which may call the web services.
            TestServer.start();
            // The listed singletons are reset so no earlier test's state leaks in.
            TestHost.newProcess(NetworkStateManager.class, RCValues.class, BaronForecast.class, ServerApi.class,
                    GPSManager.class, BSDeviceManager.class, BSFavLocManager.class);
        } catch (Exception e) {
            // onCreate cannot throw checked exceptions; wrapping fails the launch at once.
            throw new IllegalStateException(e);
        }
        // Called last so the app's setup sees the server up and fresh singletons.
        super.onCreate();
    }
}

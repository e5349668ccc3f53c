package com.bradanor.mobilemet;

import android.content.Intent;

import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.models.BSDeviceLocationModel;
import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's run command: with the replacement server up (TestSybeMexApplication), starts the app's launcher activity as a
 * phone does (at Seattle, with a GPS fix each second), then follows the app, printing each screen's text and saving a PNG of it under
 * target/screens/. -Dtab=STD_MAP launches for a tab (a page kind that no launch names, e.g. PDF, is
 * tapped once the main screen shows); -DdataID=2 -DdataURL=link launches as a link into the app
 * with that data; -Dactivity=a.Class opens that activity once the main screen shows;
 * -Dplace=lat,lon,name is a place the user saved before. -Dtap=x,y taps the screen there, after that activity opens (x,y;x,y taps twice).
 * The screen is shown again at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        // Seattle's coordinate; the launch and every later screen see this device position.
        phone.at(47.6097, -122.3331);
        // An array, so the lambda can count; screens are numbered 01, 02, ... in the order they
        // are shown.
        int[] count = {0};
        phone.onShow = (name, view) -> {
            // For example, the third screen, named MobileMetActivity, is saved as
            // target/screens/03-MobileMetActivity.png.
            String file = String.format("target/screens/%02d-%s.png", ++count[0], name);
            System.out.println("=== " + name + " (" + file + ")\n" + Phone.text(view));
            try {
                Phone.save(view, new File(file));
            } catch (java.io.IOException e) {
                // A failed save stops the run instead of going on without the image.
                throw new IllegalStateException(e);
            }
        };
        Intent extras = new Intent();
        // Only properties that are set become extras, all as strings: -DdataID=2 arrives as "2".
        for (String name : new String[]{"tab", "dataID", "dataURL"}) {
            if (System.getProperty(name) != null) {
                extras.putExtra(name, System.getProperty(name));
            }
        }
        // Only dataURL marks a launch as a link; dataID alone does not.
        if (System.getProperty("dataURL") != null) {
            // a link into the app
            extras.putExtra("deepLink", true);
        }
        if (System.getProperty("place") != null) {
            // Needs three comma-separated parts; a name that holds a comma is cut at that comma.
            String[] place = System.getProperty("place").split(",");
            // Saved before the launch, so the app starts with it among the favorites; the name
            // fills both name fields.
            BSFavLocManager.getInstance().addLocation(new BSFavoriteLocationModel(new LatLng(Double.parseDouble(place[0]),
                    Double.parseDouble(place[1])), null, place[2], place[2]));
        }
        phone.launch(extras);
        phone.run(6000);
        String tab = System.getProperty("tab");
        // The tab is switched only when the main screen is showing and did not already open on
        // that tab.
        if (tab != null && phone.current() instanceof MobileMetActivity && !tab.equals(((MobileMetActivity) phone.current()).tabHost.getCurrentTabTag())) {
            // a page kind that a launch cannot name (e.g. PDF): the user taps its tab
            ((MobileMetActivity) phone.current()).tabHost.setCurrentTabByTag(tab);
            phone.run(4000);
        }
        if (System.getProperty("activity") != null) {
            // Needs a fully qualified class name; Class.forName throws for an unknown one.
            phone.open(new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("activity"))));
            phone.run(4000);
        }
        if (System.getProperty("tap") != null) {
            // a finger on the screen at x,y (pixels); taps one after another are split by ';'
            for (String tap : System.getProperty("tap").split(";")) {
                // Each tap needs an x and a y, parsed as floats.
                String[] at = tap.split(",");
                android.view.View screen = phone.current().getWindow().getDecorView();
                float x = Float.parseFloat(at[0]), y = Float.parseFloat(at[1]);
                // Down and up at the same point, 50 ms apart, make one tap rather than a drag.
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                // Each tap gets its own run, so its screen settles before the next tap.
                phone.run(2000);
            }
        }
        // The final screen is saved even if it was shown before, as the last numbered file.
        phone.onShow.accept(phone.current().getClass().getSimpleName(), phone.current().getWindow().getDecorView());
        BSDeviceLocationModel device = BSDeviceManager.getInstance().getRegisteredDeviceLocation();
        // Prints whether alerts are subscribed, and the registered device location's name or "no".
        System.out.println("=== alerts: " + (BaronForecast.getInstance().isBaronAlertsActive() ? "subscribed" : "not subscribed")
                + "; device location registered: " + (device == null ? "no" : device.getActualName()));
    }
}

/*
 * Drives the whole app from launch through the forecast screen: the phone gets a device fix and a
 * saved place, the app starts, and the test reads the text of the window with Phone.text. Data
 * reaches the screen asynchronously, so each check is wrapped in TestHost.await, which polls until
 * its condition holds. The sunrise helper computes the expected sunrise text from the same
 * location models the screen uses, so the test does not depend on the date it runs. The last steps
 * switch units and press the radar button to check the re-render and the tab change.
 */
package com.bradanor.mobilemet.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.models.BSWeatherLocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ForecastViewFragmentTest {
    @Test
    public void theDeviceAndASavedPlaceShowTheirWeatherInTheChosenUnitsAndTheRadarOpensTheMap() throws Exception {
        Phone phone = new Phone();
        // The fix that the first pager page is expected to show under the name "Minneapolis, MN".
        phone.at(44.9778, -93.2650);
        // Saved before launch so the pager gets a second page; its nickname and name are the two
        // lines expected there.
        BSFavLocManager.getInstance().addLocation(new BSFavoriteLocationModel(new LatLng(39.74, -104.99), null, "Denver, CO", "Mile High"));
        // The forecast is the first tab; the first boot asks for the location permission.
        phone.launch(null);
        phone.run(4000);
        MobileMetActivity activity = (MobileMetActivity) phone.current();
        // The root view lets Phone.text read the tabs and the pager together, not just the pager's
        // own children.
        View forecast = activity.findViewById(R.id.forecastPager).getRootView();
        ViewPager2 pager = activity.findViewById(R.id.forecastPager);

        // The device's page first, under its geocoded name: KMSP's -3 °C in the standard units, and its alert.
        TestHost.await(() -> Phone.text(forecast).contains("Current Location\nMinneapolis, MN")
                && Phone.text(forecast).contains("Warning\n27\u00BA\nCloudy"));
        // The Now tab: each place's sunrise in its own time zone.
        ((ViewGroup) activity.findViewById(R.id.forecastTabs)).getChildAt(1).performClick();
        // While the device model has no sun events the helper returns "(not yet)", and await keeps
        // polling until the expected sunrise text appears.
        TestHost.await(() -> Phone.text(forecast).contains("Sunrise\n"
                + sunrise(BSDeviceManager.getInstance().getValidAndUserEnabledDeviceLocation(), "America/Chicago")));
        // A swipe: Denver's KDEN, 7 °C.
        pager.setCurrentItem(1);
        TestHost.await(() -> Phone.text(forecast).contains("Mile High\nDenver, CO")
                && Phone.text(forecast).contains("Sunrise\n" + sunrise(BSFavLocManager.getInstance().getLocations().get(0), "America/Denver")));
        ((ViewGroup) activity.findViewById(R.id.forecastTabs)).getChildAt(0).performClick();
        // Back on the first tab, Denver is checked in the standard units first.
        TestHost.await(() -> Phone.text(forecast).contains("45\u00BA\nClear"));

        // No further click is made, so the page must re-render on its own when the units change:
        // 45 °F becomes (45 − 32) × 5 / 9 ≈ 7.2, shown as 7º.
        BaronForecast.getInstance().setForecastUnits(BaronForecast.BSForecastUnits.Metric);
        TestHost.await(() -> Phone.text(forecast).contains("7\u00BA\nClear"));

        activity.findViewById(R.id.btn_radarMap).performClick();
        // The radar button must move the activity's tab host to the Mapbox map's tag.
        assertEquals("STD_MAP", activity.tabHost.getCurrentTabTag());
    }

    /**
     * Formats a place's sunrise as the screen shows it, such as "6:41AM", and returns "(not yet)"
     * while the place or its sun events are missing.
     */
    private static String sunrise(BSWeatherLocationModel place, String zone) {
        if (place == null || place.getSunEvents() == null) {
            return "(not yet)";
        }
        SimpleDateFormat format = new SimpleDateFormat("h:mma");
        // Without this zone the formatter would use the JVM's default zone, and the expected time
        // would differ from the place's local sunrise.
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(place.getSunEvents().riseTime);
    }
}

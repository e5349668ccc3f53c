/*
 * Checks the weather image lookup table under Robolectric: the table is loaded from the app's own
 * resources, then a code the table lists and a code it does not are looked up, and their image ids
 * compared with the app's drawables.
 */
package com.bradanor.mobilemet.utils.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.bradanor.mobilemet.R;
import com.sybemex.forecastsdk.controllers.ApplicationContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherImageLookupTableTest {
    @Test
    public void getReturnsTheTableImagesOfACodeAndTheDefaultsOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        // The context manager is a shared singleton, so it is handed the test's application before
        // the table is loaded.
        ApplicationContextManager.getInstance().setContext(app);
        WeatherImageLookupTable.load(app.getResources(), app.getPackageName());

        // get waits for the background load.
        WeatherImageLookupTable.WeatherImageIds rain = WeatherImageLookupTable.get(14);
        assertEquals(R.drawable.wx_rain_day, rain.dayStandard);
        assertEquals(R.drawable.wx_rain_night, rain.nightStandard);
        // Code 14 keeps the same night image in its standard and inverse night slots, and its day
        // photo slot takes the default image img_default.
        assertEquals(R.drawable.wx_rain_night, rain.nightInverse);
        assertEquals(R.drawable.img_default, rain.dayPhoto);

        WeatherImageLookupTable.WeatherImageIds unknown = WeatherImageLookupTable.get(4242);
        // An unlisted code gets the one shared defaultIds object itself, not a copy; its
        // dayStandard is -1 while its night background still names background_default.
        assertSame(WeatherImageLookupTable.defaultIds, unknown);
        assertEquals(-1, unknown.dayStandard);
        assertEquals(R.drawable.background_default, unknown.nightBackground);
    }
}

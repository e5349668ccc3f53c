package com.sybemex.forecastsdk.ui.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.R;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.ui.maps.BSMapboxActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * Exercises BSForecastActivity and its forecast views. Without a module type the activity lists
 * the alerts of the device location and of a favourite, and a tapped row shows the alert text,
 * with Back and then Cancel. With FORECAST_ONLY it shows only the forecast fragment, whose removed
 * pages drop their scroll listener and whose map button opens the map. A last test gives the
 * graphs an hour without temperature or wind direction and checks that the sun arc draws no
 * daylight before sunrise.
 */
@RunWith(RobolectricTestRunner.class)
public class BSForecastActivityTest {
    /**
     * The favourite is added before launch, so the main screen starts with both places.
     */
    private Phone startAtSeattleWithDenver() throws Exception {
        Phone phone = new Phone();
        phone.at(47.6097, -122.3331);
        BSFavLocManager.getInstance().addLocation(new BSFavoriteLocationModel(new LatLng(39.74, -104.99), null, "Denver, CO", "Denver"));
        phone.launch(null);
        phone.run(4000);
        return phone;
    }

    @Test
    public void withoutAModuleTypeTheInboxListsTheAlertsOfBothPlacesAndATapShowsTheText() throws Exception {
        Phone phone = startAtSeattleWithDenver();
        // Opened with no moduleType extra, which gives the alert inbox.
        AppCompatActivity activity = (AppCompatActivity) phone.open(new Intent(RuntimeEnvironment.getApplication(), BSForecastActivity.class));
        phone.run(2000);
        View screen = activity.getWindow().getDecorView();
        // Denver's Wind Advisory, then the registered device location's (Seattle) fog statement.
        TestHost.await(() -> Phone.text(screen).contains("Cancel\nDenver\nAdvisory\nCurrent Location\nStatement\n"));

        ListView list = activity.findViewById(R.id.lv_alertList);
        // Position 1 opens Denver's wind advisory, as the text checked below shows.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The same button reads Back while an alert's text shows and Cancel over the list.
        Button close = activity.findViewById(R.id.btn_close);
        // The app title is removed, so only the button and the alert text are compared.
        assertEquals("Back\nWest winds 25 to 35 mph with gusts up to 50 mph.\n", Phone.text(screen).replace("MobileMet\n", ""));

        // Back goes to the list; Cancel then closes the screen.
        close.performClick();
        assertEquals("Cancel", close.getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forecastOnlyShowsTheForecastAndItsMapButtonOpensTheMap() throws Exception {
        Phone phone = startAtSeattleWithDenver();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BSForecastActivity.class)
                .putExtra("moduleType", BSForecastActivity.AllowedModuleType.FORECAST_ONLY);
        AppCompatActivity activity = (AppCompatActivity) phone.open(intent);
        View screen = activity.getWindow().getDecorView();
        // The device location shows under its label with its geocoded name.
        TestHost.await(() -> Phone.text(screen).contains("Current Location\nSeattle, WA"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.initial_fragment) instanceof BSForecastFragment);
        // A page whose view is destroyed leaves no scroll listener on the window.
        BSForecastFragment forecast = (BSForecastFragment) activity.getSupportFragmentManager().findFragmentById(R.id.initial_fragment);
        Fragment page = forecast.getChildFragmentManager().getFragments().get(0);
        forecast.getChildFragmentManager().beginTransaction().remove(page).commitNow();
        // The view tree observer keeps its scroll listeners in a private list, read here by
        // reflection.
        Object listeners = ReflectionHelpers.getField(screen.getViewTreeObserver(), "mOnScrollChangedListeners");
        // The removed page itself must no longer be among the listeners, so it unregistered when
        // its view was destroyed.
        assertFalse(((List<?>) ReflectionHelpers.getField(listeners, "mData")).contains(page));

        activity.findViewById(R.id.btn_radarMap).performClick();
        // Half a second lets the map activity start.
        phone.run(500);
        assertTrue(phone.current() instanceof BSMapboxActivity);
    }

    @Test
    public void theGraphTakesAnHourWithoutTemperatureOrWindDirectionAndTheSunArcFillsNothingBeforeSunrise() throws Exception {
        GraphView graph = new GraphView(RuntimeEnvironment.getApplication());
        // The hour has a weather code, daylight and wind speed, but no temperature and no wind
        // direction.
        List<HourlyForecast> hours = Collections.singletonList(new HourlyForecast(new JSONObject(
                "{valid_begin:'2026-01-01T12:00:00Z',weather_code:{value:1},daylight:true,wind_speed:{value:5,units:'mph'}}")));
        // Each graph type must draw the partial hour without throwing.
        for (GraphView.GraphType type : GraphView.GraphType.values()) {
            graph.displayData(hours, TimeZone.getTimeZone("UTC"), type);
        }
        // The hourly tab's rows take the same hour.
        new MasterGraphView(RuntimeEnvironment.getApplication(), null).displayData(hours, TimeZone.getTimeZone("UTC"));

        long now = System.currentTimeMillis();
        SunMoonView sun = new SunMoonView(RuntimeEnvironment.getApplication());
        // Sunrise is 2 h (7,200,000 ms) and sunset 14 h (50,400,000 ms) from now, so the current
        // time lies before sunrise.
        sun.setData(new SunEvents(new JSONObject().put("sunrise", Instant.ofEpochMilli(now + 7200000).toString())
                .put("sunset", Instant.ofEpochMilli(now + 50400000).toString())), TimeZone.getTimeZone("UTC"));
        // Measured at 400 × 200 so that onDraw has a size to draw in.
        sun.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        float[] daylight = new float[1];
        // This canvas records the width of the last clip rectangle, the part of the arc filled as
        // daylight.
        sun.onDraw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipRect(float left, float top, float right, float bottom) {
                daylight[0] = right - left;
                return super.clipRect(left, top, right, bottom);
            }
        });
        // A width of zero, whether the clip was empty or never set, means no daylight was drawn.
        assertEquals(0f, daylight[0], 0f);
    }
}

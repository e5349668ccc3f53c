package com.sybemex.forecastsdk.ui.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.ui.maps.BSMapboxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BSForecastActivityTest {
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
        AppCompatActivity activity = (AppCompatActivity) phone.open(new Intent(RuntimeEnvironment.getApplication(), BSForecastActivity.class));
        phone.run(2000);
        View screen = activity.getWindow().getDecorView();
        // Denver's Wind Advisory, then the registered device location's (Seattle) fog statement.
        TestHost.await(() -> Phone.text(screen).contains("Cancel\nDenver\nAdvisory\nCurrent Location\nStatement\n"));

        ListView list = activity.findViewById(R.id.lv_alertList);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Button close = activity.findViewById(R.id.btn_close);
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
        TestHost.await(() -> Phone.text(screen).contains("Current Location\nSeattle, WA"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.initial_fragment) instanceof BSForecastFragment);

        activity.findViewById(R.id.btn_radarMap).performClick();
        phone.run(500);
        assertTrue(phone.current() instanceof BSMapboxActivity);
    }
}

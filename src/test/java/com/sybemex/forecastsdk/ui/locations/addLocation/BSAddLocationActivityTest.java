package com.sybemex.forecastsdk.ui.locations.addLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.bradanor.mobilemet.testing.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.models.BSLocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checks the add-location screens, which open over the main screen at Minneapolis.
 * BSAddLocationPlaceActivity loads the server's alert types by category, toggles rows and
 * categories, shows a description on tap and sets quiet times. On save it registers the place with
 * its chosen subscriptions and quiet minutes and adds it as the forecast's second page.
 * BSAddLocationActivity saves nothing on Cancel, and a save without a place shows an error and
 * keeps the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class BSAddLocationActivityTest {
    /**
     * Set by open, then used to run the app and read the current screen.
     */
    private Phone phone;

    /** The main screen shows; the add-location screen opens over it with this place, or none. */
    private Activity open(Class<? extends Activity> screen, String place) throws Exception {
        phone = new Phone();
        phone.at(44.9778, -93.2650);
        phone.launch(null);
        phone.run(4000);
        Activity main = phone.current();
        Intent intent = new Intent(main, screen);
        if (place != null) {
            // A given place always gets Denver's coordinates; only the name varies.
            intent.putExtra(BSAddLocationActivity.EXTRA_LATITUDE, 39.74).putExtra(BSAddLocationActivity.EXTRA_LONGITUDE, -104.99)
                    .putExtra(BSAddLocationActivity.EXTRA_NAME, place);
        }
        main.startActivity(intent);
        // One second lets the new screen start and become the current one.
        phone.run(1000);
        return phone.current();
    }

    @Test
    public void savesThePlaceWithItsChosenAlertsAndQuietTimesAndTheForecastShowsIt() throws Exception {
        Activity add = open(BSAddLocationPlaceActivity.class, "Denver, CO");
        View screen = add.getWindow().getDecorView();
        // The server's alert types by category: tornado and thunderstorm on, winter storm off.
        ListView list = add.findViewById(R.id.lv_alertPreferences);
        // Five rows: two category headings and three alert types, as listed below.
        TestHost.await(() -> list.getAdapter().getCount() == 5);
        assertTrue(Phone.text(screen).contains("Severe Weather\nTornado Warning\nSevere Thunderstorm Warning\n"));
        // rows: 0 Severe Weather, 1 tornado (on), 2 thunderstorm (on), 3 Winter Weather, 4 winter storm (off)
        // A tapped row shows its description; its view bound to another row, or the row tapped shut, shows none.
        View row = list.getAdapter().getView(1, null, list);
        TextView description = row.findViewById(R.id.alert_type_description_text_view);
        list.performItemClick(row, 1, 0);
        assertEquals(View.VISIBLE, description.getVisibility());
        list.getAdapter().getView(2, row, list);
        assertEquals(View.GONE, description.getVisibility());
        list.performItemClick(list.getAdapter().getView(1, row, list), 1, 0);
        list.getAdapter().getView(1, row, list);
        assertEquals(View.GONE, description.getVisibility());
        // Turns thunderstorm off, which leaves only tornado on in Severe Weather.
        list.getAdapter().getView(2, null, list).findViewById(R.id.alert_type_toggle).performClick();
        // Toggling the Winter Weather category turns its winter storm on, which gives the tor and
        // wsw subscriptions checked after saving.
        list.getAdapter().getView(3, null, list).findViewById(R.id.category_type_toggle).performClick();

        // Quiet time is switched on first, and its end keeps the 07:00 it shows.
        add.findViewById(R.id.sw_quietTime).performClick();
        add.findViewById(R.id.tv_quietStart).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only sets the picker's fields; the positive button applies them.
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Phone.text(screen).contains("From 21:30\nTo 07:00"));

        add.findViewById(R.id.btn_save).performClick();
        phone.run(2000);
        // A successful save closes the screen.
        assertTrue(add.isDestroyed());

        BSLocationModel saved = BSFavLocManager.getInstance().getLocationForName("Denver, CO");
        // The save's record is read from TestServer.start(), so that call gives back the server
        // state the launch in open used.
        JsonObject record = TestServer.start().alertLocations.get(saved.getUuid());
        JsonArray chosen = record.getAsJsonArray("subscriptions");
        assertTrue(chosen.size() == 2 && chosen.contains(new JsonPrimitive("tor")) && chosen.contains(new JsonPrimitive("wsw")));
        // Quiet times are minutes after midnight: 21:30 is 21 × 60 + 30 = 1290, and 07:00 is 420.
        assertEquals(21 * 60 + 30, record.get("quiet_start").getAsInt());
        assertEquals(7 * 60, record.get("quiet_end").getAsInt());
        // The locally saved model keeps svr off as well.
        assertFalse(saved.getSubscriptionMap().get("svr").isSubscribed());

        // The forecast's second page is the new place.
        Activity main = phone.current();
        ViewPager2 pager = main.findViewById(R.id.forecastPager);
        // Item 1 comes after the device location's page and shows the place just added.
        pager.setCurrentItem(1);
        TestHost.await(() -> Phone.text(main.getWindow().getDecorView()).contains("Denver, CO"));
    }

    @Test
    public void cancelAndASaveWithoutAPlaceSaveNothing() throws Exception {
        Activity add = open(BSAddLocationActivity.class, "Denver, CO");
        add.findViewById(R.id.btn_cancel).performClick();
        phone.run(500);
        assertTrue(add.isDestroyed());

        add = open(BSAddLocationActivity.class, null);
        add.findViewById(R.id.btn_save).performClick();
        // A save without a place shows an error dialog instead of closing the screen.
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose a place to add.", shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(500);
        // Dismissing the error leaves the screen open for another choice.
        assertFalse(add.isFinishing());
        // Neither the cancelled Denver nor the empty save left a favourite or a server record
        // behind.
        assertEquals(0, BSFavLocManager.getInstance().countLocations());
        assertTrue(TestServer.start().alertLocations.values().stream().noneMatch(l -> l.get("name").getAsString().equals("Denver, CO")));
    }
}

/*
 * Drives the places chooser under Robolectric through its three exits: picking a saved row after
 * deleting another, taking the device location, and finding a new place in FindPlaceActivity and
 * handing it back. Saved places are written to the application's prefs database before the chooser
 * is built, so the list reads them during setup. Each test checks the result code, the
 * PlacesChooserResult under the "place" extra, and that the activity finishes.
 */
package com.bradanor.mobilemet.activities.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.activities.FindPlaceActivity;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.testing.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlacesChooserActivityTest {
    /**
     * Writes a row with country "US" into the same database the chooser lists.
     */
    private static void save(String name, String placeId, double lat, double lon) {
        SybeMexApplication.getInstance().getPrefsDatabase().addPlace(name, placeId, lat, lon, "US");
    }

    @Test
    public void aRowCanBeDeletedAndTheChosenPlaceIsReturned() {
        save("Duluth, MN", "duluth", 46.79, -92.10);
        save("Austin, TX", "austin", 30.27, -97.74);
        PlacesChooserActivity activity = Robolectric.buildActivity(PlacesChooserActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.cachedLocationsList);
        assertEquals(2, list.getAdapter().getCount());

        // the rows are in name order: Austin first
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_button).performClick();
        // Row 0 was Austin, so deleting it leaves only Duluth, which the click at position 0 then
        // picks.
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        PlacesChooserActivity.PlacesChooserResult result = shadowOf(activity).getResultIntent().getParcelableExtra("place");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Duluth, MN", result.name);
        assertEquals("duluth", result.placeID);
        // Matching the name, place id and latitude shows the values were read from the clicked
        // row's cursor columns.
        assertEquals(46.79, result.lat, 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void useCurrentReturnsTheDeviceLocation() {
        PlacesChooserActivity activity = Robolectric.buildActivity(PlacesChooserActivity.class).setup().get();
        // Before the click the result is still RESULT_CANCELED, so any result read afterwards was
        // set by the button.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        activity.findViewById(R.id.useCurrent).performClick();
        PlacesChooserActivity.PlacesChooserResult result = shadowOf(activity).getResultIntent().getParcelableExtra("place");
        assertTrue(result.isDeviceLocation());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enterNewLocationFindsAPlaceThatIsSavedReturnedAndListedAfter() throws Exception {
        PlacesChooserActivity chooser = Robolectric.buildActivity(PlacesChooserActivity.class).setup().get();
        chooser.findViewById(R.id.enterNewLocation).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(FindPlaceActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The finder is built from the same intent the chooser sent.
        FindPlaceActivity find = Robolectric.buildActivity(FindPlaceActivity.class, asked.intent).setup().get();
        TextView message = find.findViewById(R.id.findMessage);
        EditText name = find.findViewById(R.id.placeName);
        ListView found = find.findViewById(R.id.foundPlaces);

        // An empty name, and one that the server's places do not hold, are said; nothing is saved.
        find.findViewById(R.id.findButton).performClick();
        assertEquals("Enter the name of a place.", message.getText().toString());
        name.setText("Atlantis");
        find.findViewById(R.id.findButton).performClick();
        // The lookup answers later, so the test waits until the message appears.
        TestHost.await(() -> message.getText().toString().equals("No place found for \"Atlantis\"."));
        assertEquals(0, found.getAdapter().getCount());
        assertFalse(find.isFinishing());
        assertEquals(0, chooser.prefsDatabase.getPlaces().getCount());

        name.setText("denver");
        find.findViewById(R.id.findButton).performClick();
        TestHost.await(() -> found.getAdapter().getCount() == 1);
        assertEquals("Denver, Colorado", found.getAdapter().getItem(0));
        shadowOf(found).performItemClick(0);
        assertTrue(find.isFinishing());
        // Passes the finder's result code and intent to the chooser as its activity result, which
        // runs the chooser's result callback.
        shadowOf(chooser).receiveResult(asked.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        PlacesChooserActivity.PlacesChooserResult result = shadowOf(chooser).getResultIntent().getParcelableExtra("place");
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("Denver, Colorado", result.name);
        assertEquals(39.74, result.lat, 1e-9);
        assertEquals(-104.99, result.lon, 1e-9);
        assertFalse(result.isDeviceLocation());
        assertTrue(chooser.isFinishing());

        // A new chooser reads the database again, so its single row shows the found place was
        // saved during the pick.
        ListView listed = Robolectric.buildActivity(PlacesChooserActivity.class).setup().get().findViewById(R.id.cachedLocationsList);
        assertEquals(1, listed.getAdapter().getCount());
        assertEquals("Denver, Colorado", ((TextView) listed.getAdapter().getView(0, null, listed).findViewById(R.id.city_entry)).getText().toString());
    }
}

package com.bradanor.mobilemet.activities.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.ListView;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacesChooserActivityTest {
    private static void save(String name, String placeId, double lat, double lon) {
        ContentValues place = new ContentValues();
        place.put("name", name);
        place.put("place_id", placeId);
        place.put("lat", lat);
        place.put("lon", lon);
        place.put("country", "US");
        SybeMexApplication.getInstance().getPrefsDatabase().getWritableDatabase().insert("places", null, place);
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
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        PlacesChooserActivity.PlacesChooserResult result = shadowOf(activity).getResultIntent().getParcelableExtra("place");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Duluth, MN", result.name);
        assertEquals("duluth", result.placeID);
        assertEquals(46.79, result.lat, 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void useCurrentReturnsTheDeviceLocation() {
        PlacesChooserActivity activity = Robolectric.buildActivity(PlacesChooserActivity.class).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        activity.findViewById(R.id.useCurrent).performClick();
        PlacesChooserActivity.PlacesChooserResult result = shadowOf(activity).getResultIntent().getParcelableExtra("place");
        assertTrue(result.isDeviceLocation());
        assertTrue(activity.isFinishing());
    }
}

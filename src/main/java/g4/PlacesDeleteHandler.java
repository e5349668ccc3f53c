package g4;

import android.database.Cursor;

import com.bradanor.mobilemet.activities.places.PlacesChooserActivity;
import com.bradanor.mobilemet.activities.places.PlacesDeleteListener;

/**
 * Deletes a saved place and shows the list again.
 */
public final class PlacesDeleteHandler implements PlacesDeleteListener {
    private final PlacesChooserActivity activity;

    public PlacesDeleteHandler(PlacesChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // The position must be a row of the cursor, since the id below is read from it.
        activity.cachedPlaces.moveToPosition(position);
        // Column 0 holds the row id that deletePlace takes.
        activity.prefsDatabase.deletePlace(activity.cachedPlaces.getLong(0));
        Cursor places = activity.prefsDatabase.getPlaces();
        // changeCursor closes the cursor it drops, which is cachedPlaces
        activity.cursorAdapter.changeCursor(places);
        // Assigned after changeCursor, so the field never keeps the closed cursor that later
        // clicks would read.
        activity.cachedPlaces = places;
    }
}

package g4;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.bradanor.mobilemet.activities.places.PlacesChooserActivity;

/**
 * Returns the saved place of the clicked row.
 */
public final class CachedPlaceClickListener implements AdapterView.OnItemClickListener {
    private final PlacesChooserActivity activity;
    private final int id;

    public CachedPlaceClickListener(PlacesChooserActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // The clicked position is stored before the result is built; the row id argument plays no
        // part.
        activity.selectedIndex = position;
        String name = activity.getCachedPlaceName(position);
        // getCachedPlaceName has moved the cursor to the row; columns as MyPrefsDatabase.getPlaces names them
        Cursor places = activity.cachedPlaces;
        // Columns 2 to 5 of the row the name came from; they must be read after the name lookup.
        // The chooser finishes the same way the device-location button finishes it.
        PlacesButtonClickListener.finishWith(activity, new PlacesChooserActivity.PlacesChooserResult(
                places.getString(2), name, places.getDouble(3), places.getDouble(4), places.getString(5)));
    }
}

/*
 * Handles the places chooser's buttons by mode: one opens the place finder through the chooser's
 * result launcher, and the other finishes the chooser with the device-location result at once.
 * finishWith is the shared exit, also used for saved rows, that puts a chosen place under
 * EXTRA_PLACE with RESULT_OK and then closes the activity.
 */
package g4;

import android.content.Intent;
import android.view.View;

import com.bradanor.mobilemet.activities.FindPlaceActivity;
import com.bradanor.mobilemet.activities.places.PlacesChooserActivity;

/**
 * The chooser's two buttons: 0 enters a new location, 1 chooses the device location.
 */
public final class PlacesButtonClickListener implements View.OnClickListener {
    /** The result extra that carries the chosen PlacesChooserResult. */
    public static final String EXTRA_PLACE = "place";

    private final PlacesChooserActivity activity;
    private final int mode;

    public PlacesButtonClickListener(PlacesChooserActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 is treated as the device-location button.
        if (mode == 0) {
            activity.locationLauncher.launch(new Intent(activity, FindPlaceActivity.class));
        } else {
            finishWith(activity, PlacesChooserActivity.PlacesChooserResult.useDeviceLocation());
        }
    }

    static void finishWith(PlacesChooserActivity activity, PlacesChooserActivity.PlacesChooserResult result) {
        activity.setResult(PlacesChooserActivity.RESULT_OK, new Intent().putExtra(EXTRA_PLACE, result));
        activity.finish();
    }
}

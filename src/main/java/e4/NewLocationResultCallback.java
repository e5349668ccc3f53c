package e4;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bradanor.mobilemet.activities.places.PlacesChooserActivity;

/**
 * Activity results keyed by id; 1 hands the place entered on the new-location screen back to the
 * chooser's caller.
 */
public final class NewLocationResultCallback implements ActivityResultCallback<ActivityResult> {
    private final Object target;
    private final int id;

    public NewLocationResultCallback(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Other ids, and a cancelled result, do nothing, so the chooser stays open.
        if (id == 1 && result.getResultCode() == PlacesChooserActivity.RESULT_OK) {
            // For id 1 the target must be a PlacesChooserActivity, or this cast throws.
            PlacesChooserActivity activity = (PlacesChooserActivity) target;
            // The data intent is passed on as it came, so the chooser's caller reads the extras
            // the new-location screen set.
            activity.setResult(PlacesChooserActivity.RESULT_OK, result.getData());
            activity.finish();
        }
    }
}

/*
 * Click listener for one row of the places list. With id 1 the target is a PlacesCursorAdapter,
 * and a click passes the row's position to the adapter's deleteListener; other ids do nothing.
 */
package androidx.media3.ui;

import android.view.View;

import com.bradanor.mobilemet.activities.places.PlacesCursorAdapter;

/**
 * Click listeners keyed by id; 1 is a places row's delete button.
 */
public final class PlaceDeleteClickListener implements View.OnClickListener {
    private final Object target;
    private final int position;
    private final int id;

    public PlaceDeleteClickListener(Object target, int position, int id) {
        this.target = target;
        this.position = position;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 1) {
            ((PlacesCursorAdapter) target).deleteListener.onDelete(position);
        }
    }
}

/*
 * List adapter for the saved places. Each row is filled from the cursor in the SimpleCursorAdapter
 * way, and then a click listener is attached to the row's delete button. That listener receives
 * the adapter and the row position, and the adapter keeps the delete listener that the activity
 * passed in.
 */
package com.bradanor.mobilemet.activities.places;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;

import androidx.media3.ui.PlaceDeleteClickListener;

import com.bradanor.mobilemet.R;

public class PlacesCursorAdapter extends SimpleCursorAdapter {
    /**
     * Set once in the constructor; the adapter itself is handed to each row's delete-button
     * listener.
     */
    public final PlacesDeleteListener deleteListener;

    public PlacesCursorAdapter(Context context, int place_entry, Cursor prefsDatabasePlaces, String[] uiBindFrom, int[] uiBindTo, PlacesDeleteListener deleteListener) {
        super(context, place_entry, prefsDatabasePlaces,	uiBindFrom, uiBindTo);
        this.deleteListener = deleteListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass reuses convertView when one is given, so the row may be a recycled view
        // from another position.
        final View view = super.getView(position, convertView, parent);

        ImageButton deleteButton = view.findViewById(R.id.delete_button);
        // A new listener is set on every call so that a recycled row's button carries the current
        // position, not the one the view was first built for.
        deleteButton.setOnClickListener(new PlaceDeleteClickListener(this, position, 1));

        return view;
    }
}

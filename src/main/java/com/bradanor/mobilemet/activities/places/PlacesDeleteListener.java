package com.bradanor.mobilemet.activities.places;

/**
 * Deletes the saved place shown in a row of the places list.
 */
public interface PlacesDeleteListener {
    /**
     * position is the row's place in the places list when its button was bound.
     */
    void onDelete(int position);
}

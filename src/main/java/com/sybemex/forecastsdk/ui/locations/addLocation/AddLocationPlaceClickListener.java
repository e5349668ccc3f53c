/*
 * Forwards a button click to the save or cancel handler of BSAddLocationPlaceActivity, picked by
 * the selector fixed at construction. The activity is stored and passed along because both
 * handlers are static.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.view.View;

public final class AddLocationPlaceClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int selector;
    public final BSAddLocationPlaceActivity activity;

    public AddLocationPlaceClickListener(BSAddLocationPlaceActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 saves; every other value, negatives included, cancels.
        switch (this.selector) {
            case 0:
                BSAddLocationPlaceActivity.onSaveClicked(this.activity, view);
                return;
            default:
                BSAddLocationPlaceActivity.onCancelClicked(this.activity, view);
                return;
        }
    }
}

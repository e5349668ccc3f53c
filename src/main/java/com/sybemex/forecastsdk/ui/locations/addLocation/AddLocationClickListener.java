/*
 * Forwards a button click to one of two static handlers on BSAddLocationActivity. The selector
 * given at construction picks the handler, so one class serves both the save button and the cancel
 * button.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.view.View;

public final class AddLocationClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int selector;
    public final BSAddLocationActivity activity;

    public AddLocationClickListener(BSAddLocationActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means save; any other value, not just 1, falls through to cancel.
        switch (this.selector) {
            case 0:
                BSAddLocationActivity.onSaveClicked(this.activity, view);
                return;
            default:
                BSAddLocationActivity.onCancelClicked(this.activity, view);
                return;
        }
    }
}

/*
 * Routes a click to the start-time or end-time handler of BSAddLocationPlaceActivity. The activity
 * and the SharedPreferences given at construction are passed on, so the static handler gets both
 * without a lookup of its own.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.content.SharedPreferences;
import android.view.View;

public final class AddLocationPlacePrefsClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int selector;
    public final BSAddLocationPlaceActivity activity;
    public final SharedPreferences preferences;

    public AddLocationPlacePrefsClickListener(BSAddLocationPlaceActivity activity, SharedPreferences preferences, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 picks the start-time handler; any other value picks the end-time handler.
        switch (this.selector) {
            case 0:
                BSAddLocationPlaceActivity.onStartTimeClicked(this.activity, this.preferences, view);
                return;
            default:
                BSAddLocationPlaceActivity.onEndTimeClicked(this.activity, this.preferences, view);
                return;
        }
    }
}

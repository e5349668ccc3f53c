/*
 * Routes a click to the start-time or end-time handler of BSAddLocationActivity. The activity and
 * the SharedPreferences given at construction are carried along, because the static handlers take
 * both as arguments.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.content.SharedPreferences;
import android.view.View;

public final class AddLocationPrefsClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int selector;
    public final BSAddLocationActivity activity;
    public final SharedPreferences preferences;

    public AddLocationPrefsClickListener(BSAddLocationActivity activity, SharedPreferences preferences, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 picks the start-time handler; every other value picks the end-time handler.
        switch (this.selector) {
            case 0:
                BSAddLocationActivity.onStartTimeClicked(this.activity, this.preferences, view);
                return;
            default:
                BSAddLocationActivity.onEndTimeClicked(this.activity, this.preferences, view);
                return;
        }
    }
}

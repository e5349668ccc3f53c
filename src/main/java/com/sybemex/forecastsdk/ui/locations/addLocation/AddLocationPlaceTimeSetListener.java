/*
 * Receives the hour and minute chosen in a TimePickerDialog and hands them to the start-time or
 * end-time handler of BSAddLocationPlaceActivity. The activity and the preferences fixed at
 * construction go with them, along with the picker itself.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.widget.TimePicker;

public final class AddLocationPlaceTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    // Selects which handler the time is forwarded to.
    public final int selector;
    public final BSAddLocationPlaceActivity activity;
    public final SharedPreferences preferences;

    public AddLocationPlaceTimeSetListener(BSAddLocationPlaceActivity activity, SharedPreferences preferences, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Selector 0 forwards to the start-time handler; any other value forwards to the end-time
        // handler.
        switch (this.selector) {
            case 0:
                BSAddLocationPlaceActivity.onStartTimeSet(this.activity, this.preferences, timePicker, hourOfDay, minute);
                return;
            default:
                BSAddLocationPlaceActivity.onEndTimeSet(this.activity, this.preferences, timePicker, hourOfDay, minute);
                return;
        }
    }
}

/*
 * Replaces the parent's two hooks and bindListeners, so the parent's onCreate builds a place
 * controller and this screen's listener classes while the rest of the screen runs as before.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;

import androidx.appcompat.widget.SwitchCompat;

import com.sybemex.forecastsdk.R;

/**
 * The add-location screen for a place chosen before it opens, saved through the place
 * controller; its handlers are the add-location screen's.
 */
public class BSAddLocationPlaceActivity extends BSAddLocationActivity {

    @Override
    protected BSAddLocationController newController() {
        return new BSAddLocationPlaceController();
    }

    @Override
    protected void bindListeners(SharedPreferences preferences) {
        // The same buttons and selectors as the parent's; only the quiet-time switch handler gets
        // selector 2 instead of 1.
        findViewById(R.id.btn_save).setOnClickListener(new AddLocationPlaceClickListener(this, 0));
        findViewById(R.id.btn_cancel).setOnClickListener(new AddLocationPlaceClickListener(this, 1));
        findViewById(R.id.tv_quietStart).setOnClickListener(new AddLocationPlacePrefsClickListener(this, preferences, 0));
        findViewById(R.id.tv_quietEnd).setOnClickListener(new AddLocationPlacePrefsClickListener(this, preferences, 1));
        ((SwitchCompat) findViewById(R.id.sw_quietTime)).setOnCheckedChangeListener(new CheckedChangeHandler(this, preferences, 2));
    }

    @Override
    protected TimePickerDialog.OnTimeSetListener timeSetListener(SharedPreferences preferences, int selector) {
        return new AddLocationPlaceTimeSetListener(this, preferences, selector);
    }
}

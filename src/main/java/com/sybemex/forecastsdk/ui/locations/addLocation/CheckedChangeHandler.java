/*
 * One checked-change listener shared by three kinds of target. The selector chooses the static
 * handler, and target and argument are cast to the types that handler takes. Selector 0 expects an
 * AlertPreferencesAdapter and a String, 1 expects a BSAddLocationActivity and SharedPreferences,
 * and any other value expects a BSAddLocationPlaceActivity and SharedPreferences.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    // Selects which handler the change is forwarded to.
    public final int selector;
    // Actual types: AlertPreferencesAdapter, BSAddLocationActivity, BSAddLocationPlaceActivity
    public final Object target;
    // Actual types: String, SharedPreferences
    public final Object argument;

    public CheckedChangeHandler(Object target, Object argument, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A target or argument that does not match its selector fails here with ClassCastException
        // when the button changes, not when the listener is built.
        switch (this.selector) {
            case 0:
                AlertPreferencesAdapter.forwardCategoryToggle((AlertPreferencesAdapter) this.target, (String) this.argument, compoundButton, isChecked);
                return;
            case 1:
                BSAddLocationActivity.onPreferenceSwitchChanged((BSAddLocationActivity) this.target, (SharedPreferences) this.argument, compoundButton, isChecked);
                return;
            default:
                BSAddLocationPlaceActivity.onPreferenceSwitchChanged((BSAddLocationPlaceActivity) this.target, (SharedPreferences) this.argument, compoundButton, isChecked);
                return;
        }
    }
}

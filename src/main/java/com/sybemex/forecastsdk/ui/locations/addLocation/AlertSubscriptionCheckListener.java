/*
 * Forwards a checked-state change on a compound button to one of two static handlers of
 * AlertPreferencesAdapter, chosen by the selector. The list position and the BSSubscription bound
 * at construction are carried along with the button and its new state.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.widget.CompoundButton;

import com.sybemex.forecastsdk.models.BSSubscription;

public final class AlertSubscriptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which handler the change is forwarded to.
    public final int selector;
    public final BSSubscription subscription;
    /**
     * Fixed at construction, so a listener set when a row is bound keeps reporting that row's
     * position until it is replaced.
     */
    public final int position;
    public final AlertPreferencesAdapter adapter;

    public AlertSubscriptionCheckListener(AlertPreferencesAdapter adapter, int position, BSSubscription subscription, int selector) {
        this.selector = selector;
        this.adapter = adapter;
        this.position = position;
        this.subscription = subscription;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Selector 0 goes to the switch-toggle handler; any other value goes to the
        // subscription-toggle handler.
        switch (this.selector) {
            case 0:
                AlertPreferencesAdapter.forwardSubscriptionSwitchToggle(this.adapter, this.position, this.subscription, compoundButton, isChecked);
                return;
            default:
                AlertPreferencesAdapter.forwardSubscriptionToggle(this.adapter, this.position, this.subscription, compoundButton, isChecked);
                return;
        }
    }
}

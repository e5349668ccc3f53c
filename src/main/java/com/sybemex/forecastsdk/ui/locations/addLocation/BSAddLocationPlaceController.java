package com.sybemex.forecastsdk.ui.locations.addLocation;

import com.sybemex.forecastsdk.interfaces.CompletionHandler;

/**
 * The add-location controller of a place chosen before the screen opens, and of the default
 * place (DefaultLocation), which is saved without a screen.
 */
public class BSAddLocationPlaceController extends BSAddLocationController {

    /** Alerts on: the place is registered on the alerts server with its default alert types. */
    public void toggleAlertsForLocation(boolean on) {
        // Must be set before saving, because saveLocation reads it then.
        this.alertsEnabled = on;
    }

    /**
     * Skips save's place check and subscription merge; the place must already be set.
     */
    public void updateDefaultLocationForInput(CompletionHandler handler) {
        saveLocation(handler);
    }
}

package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.models.BSLocationModel;

import java.util.List;

/**
 * The place the forecast shows first: the device location once it is known, else the first
 * favourite.
 */
public class BSActiveLocationManager {
    private static final BSActiveLocationManager instance = new BSActiveLocationManager();
    public BSLocationModel activeLocation;

    public static BSActiveLocationManager getInstance() {
        return instance;
    }

    /** Chooses the active place when none is chosen or the chosen one has no coordinates yet. */
    public void updateActiveLocationIfNeeded() {
        if (activeLocation != null && activeLocation.hasValidCoordinates()) {
            return;
        }
        // The list is built fresh on each call. It puts the device location first when it is valid
        // and enabled.
        List<BSLocationModel> locations = new BSLocationManager().getOrderedLocationList(true);
        // With no device location and no favourites, there stays no active place.
        activeLocation = locations.isEmpty() ? null : locations.get(0);
    }
}

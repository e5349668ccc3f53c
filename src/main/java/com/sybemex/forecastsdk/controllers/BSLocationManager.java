package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.models.BSDeviceLocationModel;
import com.sybemex.forecastsdk.models.BSLocationModel;

import java.util.List;

/**
 * The places in the order they are shown: the device location first, then the favourites.
 */
public class BSLocationManager {
    /** A new list; the device location is in it when asked for, valid and enabled. */
    public List<BSLocationModel> getOrderedLocationList(boolean includeDevice) {
        // getLocations returns a copy, so inserting here leaves the stored favourites unchanged.
        List<BSLocationModel> locations = BSFavLocManager.getInstance().getLocations();
        BSDeviceLocationModel device = BSDeviceManager.getInstance().getValidAndUserEnabledDeviceLocation();
        if (includeDevice && device != null) {
            // Index 0 puts the device location before every favourite.
            locations.add(0, device);
        }
        return locations;
    }
}

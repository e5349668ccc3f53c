package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.models.BSDeviceLocationModel;

/**
 * Told of changes to the device location; override what is needed.
 */
public abstract class BSDeviceManagerListener {
    /**
     * Every callback here is empty, so a subclass overrides only the events it handles.
     */
    protected void currentLocationGeocoded(BSDeviceLocationModel location, double distance) {
    }

    protected void currentLocationDistanceChanged(BSDeviceLocationModel location, double distance) {
    }

    protected void currentLocationDisabled(BSDeviceLocationModel location) {
    }

    protected void currentLocationEnabled(BSDeviceLocationModel location) {
    }
}

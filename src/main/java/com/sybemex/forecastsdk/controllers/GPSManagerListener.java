/*
 * Callbacks for a location source: each new position, permission granted or refused, updates
 * started or stopped.
 */
package com.sybemex.forecastsdk.controllers;

import android.location.Location;

public interface GPSManagerListener {
    void locationUpdatedWith(Location location);

    void servicesAuthorized();

    void servicesDenied();

    void servicesStarted();

    void servicesStopped();
}

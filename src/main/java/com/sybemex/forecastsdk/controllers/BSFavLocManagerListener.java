package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.models.BSLocationModel;

/**
 * Told of events on the favourites; override what is needed.
 */
public abstract class BSFavLocManagerListener {
    /**
     * Does nothing by default; subclasses override this to react to a tapped alert.
     */
    public void alertTappedForLocation(BSLocationModel location) {
    }
}

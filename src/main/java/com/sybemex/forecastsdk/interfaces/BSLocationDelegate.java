package com.sybemex.forecastsdk.interfaces;

/**
 * The host of the forecast pages: told when the radar's map button is pressed.
 */
public interface BSLocationDelegate {
    void radarViewMapButtonPressed();
}

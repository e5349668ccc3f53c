package com.bradanor.velocityweather.Map;

/** What a layer of the Google map is created with: its markers' z-order and whether they show info windows. */
public class LayerOptions {
    /**
     * Starts at 0; info windows are on unless turned off.
     */
    public float zIndex;
    public boolean useInfoWindow = true;
}

/*
 * Shared holder that instance callbacks fill with loaded instances and the forecast issued time.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import java.util.ArrayList;

public final class InstancesResult {
    /**
     * Starts out null and must be assigned before any callback appends to it.
     */
    public ArrayList instances;
    public String forecastIssuedTime;
}

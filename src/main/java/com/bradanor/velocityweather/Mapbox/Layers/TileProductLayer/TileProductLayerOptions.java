/*
 * Holds the product settings a tile layer is built from. The constructor takes all of them except
 * animated. All fields are public and mutable, so they can be changed after construction.
 */
package com.bradanor.velocityweather.Mapbox.Layers.TileProductLayer;

import com.bradanor.velocityweather.Mapbox.MapboxLayerOptions;

/** One weather product for a tile layer: its name, code, config, frame step and instance count. */
public class TileProductLayerOptions extends MapboxLayerOptions<TileProductLayerOptions> {
    /**
     * Defaults to true and is not set by the constructor, so a caller has to assign it to turn
     * animation off.
     */
    public boolean animated = true;
    public String productName;
    public String productCode;
    public String productConfig;
    public float productTimestep;
    public int instancesLimit;

    public TileProductLayerOptions(String productName, String productCode, String productConfig, float productTimestep,
                                   int instancesLimit) {
        this.productName = productName;
        this.productCode = productCode;
        this.productConfig = productConfig;
        this.productTimestep = productTimestep;
        this.instancesLimit = instancesLimit;
    }
}

/*
 * Refreshes a tile layer when a product instance is loaded by pointing its tile provider at the
 * instance and redrawing the visible tiles.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

public final class TileLayerUpdateListener implements TileProductInstancesLoader.ProductInstanceCallback {

    public final TileProductLayer layer;

    public TileLayerUpdateListener(TileProductLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onInstanceLoaded(ProductInstance instance, String forecastIssuedTime) {
        // The provider is updated before updateTiles, so the redrawn tiles use the new time.
        this.layer.tileProvider.setTimestamp(instance.time);
        this.layer.tileProvider.setForecastIssuedTime(forecastIssuedTime);
        this.layer.tileManager.updateTiles(this.layer.getCameraPosition(), this.layer.getProjection());
    }

    /**
     * When no data is available, the current tiles stay as they are.
     */
    @Override
    public void onDataNotAvailable() {

    }
}

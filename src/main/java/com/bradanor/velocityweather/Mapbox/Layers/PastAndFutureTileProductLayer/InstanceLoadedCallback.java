/*
 * Reacts to the newest product instance by pointing the layer's tiles at that instance. It records
 * the instance time and issued time on the layer's tileLoader, builds a signed TMS tile URL, drops
 * the current tile layer and source, and hands a new TileSet to a LayerFrameUpdateAction that runs
 * once the map style is loaded.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.CustomTileProductInstancesLoader;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.Locale;

import styles.LayerFrameUpdateAction;

public final class InstanceLoadedCallback implements CustomTileProductInstancesLoader.ProductInstanceCallback {
    public final PastAndFutureTileProductLayer layer;

    public InstanceLoadedCallback(PastAndFutureTileProductLayer layer) {
        this.layer = layer;
    }

    /**
     * With no data, the current tiles and the tileLoader's timestamps stay as they were.
     */
    @Override
    public final void onDataNotAvailable() {
    }

    @Override
    public final void onInstanceLoaded(ProductInstance instance, String issuedTime) {
        // These values are what getPointQuery later reads, so point queries match the tiles shown.
        layer.tileLoader.setTimestamp(instance.time);
        layer.tileLoader.setForecastIssuedTime(issuedTime);

        String validTime = instance.time;
        String url;

        // When an issued time is present it becomes the path's time segment and the instance time
        // moves to a valid_time parameter; for example code "P", config "C", issued "I", instance
        // "V" gives "P+C+I" with valid_time=V, while an empty issued time gives "P+C+V" with no
        // parameters. Locale.US keeps the formatting independent of the device locale.
        url = SDKConfiguration.getAPIClient().signURL(SDKConfiguration.getAPIHostController().get(),
                String.format(Locale.US,"tms/1.0.0/%s+%s+%s/{z}/{x}/{y}.png",
                        this.layer.getProductCode(),
                        this.layer.getProductConfig(),
                        issuedTime == null || issuedTime.isEmpty() ? validTime : issuedTime),
                issuedTime == null || issuedTime.isEmpty() ? new APIParameters() : new APIParameters("valid_time", validTime)
        );
        TileSet tileSet = new TileSet("tileset", url);
        // A TMS scheme counts tile rows from the bottom of the map, not the top.
        tileSet.setScheme("tms");

        // The old source and layer are removed first so the new ones can reuse the same ids.
        layer.removeTileLayers();
        layer.getMapboxMap().getStyle(new LayerFrameUpdateAction(this.layer, tileSet, 1));
    }
}

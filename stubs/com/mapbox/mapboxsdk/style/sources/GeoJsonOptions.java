package com.mapbox.mapboxsdk.style.sources;

import java.util.HashMap;

/** Stand-in for the Mapbox Maps SDK's GeoJSON source options, kept as the style spec names them. */
public class GeoJsonOptions extends HashMap<String, Object> {
    public GeoJsonOptions withCluster(boolean cluster) {
        put("cluster", cluster);
        return this;
    }

    public GeoJsonOptions withClusterMaxZoom(int clusterMaxZoom) {
        put("clusterMaxZoom", clusterMaxZoom);
        return this;
    }

    public GeoJsonOptions withClusterRadius(int clusterRadius) {
        put("clusterRadius", clusterRadius);
        return this;
    }
}

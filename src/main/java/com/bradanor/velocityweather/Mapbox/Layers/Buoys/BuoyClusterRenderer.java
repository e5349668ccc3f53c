/*
 * Supplies marker icons for a cluster renderer, so single buoys and clusters of buoys are drawn
 * with the buoy icon. The base renderer calls the two hooks before each marker is added, and each
 * hook sets the icon on the MarkerOptions it is given.
 */
package com.bradanor.velocityweather.Mapbox.Layers.Buoys;

import android.content.Context;
import android.graphics.Bitmap;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.clustering.Cluster;
import com.bradanor.velocityweather.Utilities.clustering.ClusterItem;
import com.bradanor.velocityweather.Utilities.clustering.ClusterManager;
import com.bradanor.velocityweather.Utilities.clustering.view.DefaultClusterRenderer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mapbox.android.telemetry.MarkerIconUtils;

import layersupport.BuoyClusterItem;

/**
 * Draws buoy clusters and single buoys with the buoy icon.
 */
public class BuoyClusterRenderer extends DefaultClusterRenderer {
    /**
     * Kept here because the icon helper needs a context each time a marker is rendered.
     */
    public final Context context;

    public BuoyClusterRenderer(Context context, Layer layer, ClusterManager clusterManager) {
        super(context, layer, clusterManager);
        this.context = context;
    }

    @Override
    public void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
        // Every item passed to this renderer must be a BuoyClusterItem; any other ClusterItem
        // fails the cast with a ClassCastException.
        onBeforeClusterItemRendered((BuoyClusterItem) item, markerOptions);
    }

    public void onBeforeClusterItemRendered(BuoyClusterItem buoyItem, MarkerOptions markerOptions) {
        // A single item is drawn as a count of 1, so it uses the same icon helper as a cluster.
        Bitmap bitmap = MarkerIconUtils.buoyIcon(1, context);

        // The descriptor keeps the bitmap for the map to draw, so it is not recycled.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

        markerOptions.icon(descriptor);
    }

    @Override
    public void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
        // The cluster's size is passed instead of 1, so the icon is built for the number of buoys
        // in the cluster.
        Bitmap bitmap = MarkerIconUtils.buoyIcon(cluster.getSize(), context);

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

        markerOptions.icon(descriptor);
    }
}

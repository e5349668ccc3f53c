/*
 * Wraps a past-window loader and a future-window loader behind one instances data source. The
 * newest-instance request goes only to the past loader. A full instances request runs a TaskRunner
 * on a new thread, and cancel stops both loaders and interrupts that thread.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.CustomTileProductInstancesLoader;

import app.tasks.TaskRunner;

public class PastAndFutureProductInstancesLoader implements WMSProductInstancesDataSource {
    public final CustomTileProductInstancesLoader pastLoader;
    public final CustomTileProductInstancesLoader futureLoader;

    /**
     * Holds only the most recently started thread, so cancel interrupts just that one.
     */
    public Thread loaderThread;

    public PastAndFutureProductInstancesLoader(CustomTileProductInstancesLoader pastLoader,
                                               CustomTileProductInstancesLoader futureLoader) {
        this.pastLoader = pastLoader;
        this.futureLoader = futureLoader;
    }

    @Override
    public void cancel() {
        pastLoader.cancel();
        futureLoader.cancel();
        // Null until requestProductInstances has run once.
        if (loaderThread != null) loaderThread.interrupt();
    }

    public void requestNewestProductInstance(CustomTileProductInstancesLoader.ProductInstanceCallback callback) {
        pastLoader.requestNewestProductInstance(callback);
    }

    @Override
    public void requestProductInstances(final InstancesCallback callback) {
        // Each call starts a new thread and replaces the stored reference.
        loaderThread = new Thread(new TaskRunner(this, callback,6));
        loaderThread.start();
    }
}

/*
 * Appends one batch of instances to a shared InstancesResult and counts the latch down. Unlike the
 * issued-time variant, it ignores the forecast issued time. Either outcome releases one latch
 * count.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class ListInstancesCallback implements WMSProductInstancesDataSource.InstancesCallback {
    public final CountDownLatch latch;
    public final InstancesResult result;

    public ListInstancesCallback(InstancesResult result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onDataNotAvailable() {
        // Counting down with no data keeps a waiter from blocking forever.
        this.latch.countDown();
    }

    @Override
    public final void onInstancesLoaded(List instances, String forecastIssuedTime) {
        // result.instances must already be a list, or addAll fails.
        this.result.instances.addAll(instances);
        this.latch.countDown();
    }
}

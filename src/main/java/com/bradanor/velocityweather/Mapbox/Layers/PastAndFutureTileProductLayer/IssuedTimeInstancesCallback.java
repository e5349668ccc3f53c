/*
 * Collects one batch of instances together with its forecast issued time into a shared
 * InstancesResult, then counts the latch down. A thread waiting on the latch is released whether
 * data arrived or not.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class IssuedTimeInstancesCallback implements WMSProductInstancesDataSource.InstancesCallback {
    public final CountDownLatch latch;
    public final InstancesResult result;

    public IssuedTimeInstancesCallback(InstancesResult result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onDataNotAvailable() {
        // Counting down even with no data keeps a waiter from blocking forever.
        this.latch.countDown();
    }

    @Override
    public final void onInstancesLoaded(List instances, String forecastIssuedTime) {
        this.result.instances.addAll(instances);
        // Each call overwrites the issued time, so the result keeps only the last batch's value.
        this.result.forecastIssuedTime = forecastIssuedTime;
        this.latch.countDown();
    }
}

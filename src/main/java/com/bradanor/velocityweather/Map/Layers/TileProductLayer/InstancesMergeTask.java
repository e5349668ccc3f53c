/*
 * Merges one page of product instances into a shared cache and fetches more pages until the cache
 * reaches the requested start time. It then filters the cache to the loader's time window and
 * hands the result to the instances callback. The sign of the loader's timeSpan sets the
 * direction: negative pages backwards from the earliest instance, otherwise forwards from the
 * latest. run() blocks on each batch, so it runs on its own thread. The callback is invoked from
 * that thread.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import androidx.media3.exoplayer.source.InstancesBatchRequest;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;

import java.time.ZonedDateTime;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class InstancesMergeTask implements Runnable {
    public final InstancesRequestCallback requestCallback;
    public final ProductInstanceArray instances;
    public final ProductInstanceArray cachedInstances;
    public final ZonedDateTime startTime;
    public final int increment;
    public final ZonedDateTime endDate;
    public final WMSProductInstancesDataSource.InstancesCallback callback;

    public InstancesMergeTask(InstancesRequestCallback requestCallback, ProductInstanceArray instances, ProductInstanceArray cachedInstances, ZonedDateTime startTime, int increment, ZonedDateTime endDate, WMSProductInstancesDataSource.InstancesCallback callback) {
        this.requestCallback = requestCallback;
        this.instances = instances;
        this.cachedInstances = cachedInstances;
        this.startTime = startTime;
        this.increment = increment;
        this.endDate = endDate;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Comparators 0 and 1 both order by ascending date, so min gives the earliest instance and
        // max the latest. The response must be non-empty, because get() throws on an empty stream.
        ProductInstance earliest = (ProductInstance) this.instances.stream().min(new ProductInstanceComparator(0)).get();
        ProductInstance latest = (ProductInstance) this.instances.stream().max(new ProductInstanceComparator(1)).get();
        // The cache passed in by the request callback is mutated here and grows with every batch
        // loaded.
        this.cachedInstances.addAll(this.instances);

        CustomTileProductInstancesLoader loader = this.requestCallback.loader;
        // A negative time span extends the instances backwards from the earliest one, otherwise from the latest one
        if (loader.timeSpan < 0L ? this.startTime.compareTo(earliest.date) < 0 : this.startTime.compareTo(latest.date) > 0) {
            // The next batch is requested from the edge of the data nearest the start time.
            ZonedDateTime time = loader.timeSpan < 0L ? earliest.date : latest.date;
            // This is the same test as the enclosing if, so the loop always runs at least once.
            boolean hasMore = loader.timeSpan < 0L ? this.startTime.compareTo(time) < 0 : this.startTime.compareTo(time) > 0;
            while (hasMore) {
                ProductInstanceArray loadedInstances = new ProductInstanceArray(new ArrayList<>());
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // Each batch runs on a fresh thread, and the latch lets this thread wait until the
                // batch has filled loadedInstances.
                new Thread(new InstancesBatchRequest(13, this.requestCallback, time, loadedInstances, countDownLatch)).start();
                try {
                    countDownLatch.await();
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                // An empty batch means nothing more exists in that direction, which ends the
                // paging even if the start time was not reached.
                if (loadedInstances.isEmpty()) {
                    break;
                }
                this.cachedInstances.addAll(loadedInstances);
                CustomTileProductInstancesLoader currentLoader = this.requestCallback.loader;
                ZonedDateTime date;
                if (currentLoader.timeSpan < 0L) {
                    // Comparator 2 is ascending, so min gives the oldest date, and the next
                    // backward page starts from there.
                    date = ((ProductInstance) loadedInstances.stream().min(new ProductInstanceComparator(2)).get()).date;
                } else {
                    // Comparator 1 is ascending, so max picks the latest date in the batch.
                    date = ((ProductInstance) loadedInstances.stream().max(new ProductInstanceComparator(1)).get()).date;
                }
                // For example, with a negative timeSpan, a start time of 06:00 and an oldest batch
                // date of 07:00, the loop continues. Once the batch reaches 06:00 or earlier, it
                // stops.
                hasMore = currentLoader.timeSpan < 0L ? this.startTime.compareTo(date) < 0 : this.startTime.compareTo(date) > 0;
                time = date;
            }
        }

        AtomicInteger counter = new AtomicInteger();
        // The cache is sorted newest first (comparator 4 is descending), and each instance is
        // tagged with a running index from 0. Instances are kept by TimeWindowPredicate, unwrapped
        // back to instances and collected into a ProductInstanceArray.
        ProductInstanceArray filteredInstances = (ProductInstanceArray) this.cachedInstances
                .stream()
                .sorted(new ProductInstanceComparator(4))
                .map(new ProductFunction(counter, 0))
                .filter(new TimeWindowPredicate(this.requestCallback, this.increment, this.endDate))
                .map(new SchemeColorFunction(0))
                .collect(Collectors.toCollection(new androidx.emoji2.text.flatbuffer.ProductInstanceArraySupplier(1)));
        // The forecast issued time reported is that of the first response, not of any later batch.
        this.callback.onInstancesLoaded(filteredInstances, this.instances.getForecastIssuedTime());
    }
}

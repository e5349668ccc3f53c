/*
 * Stores the storm history reply, or its error, in a TropicalCycloneResults and counts the latch
 * down once either way.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistoryArray;

import java.util.concurrent.CountDownLatch;

/**
 * Keeps the storm histories, or the error, and counts the latch down.
 */
public class HistoryCallback implements APICallback<TropicalHistoryArray> {
    public final TropicalCycloneResults results;
    public final CountDownLatch latch;

    public HistoryCallback(TropicalCycloneResults results, CountDownLatch latch) {
        this.results = results;
        this.latch = latch;
    }

    @Override
    public void onResponse(TropicalHistoryArray histories) {
        results.histories = histories;
        // Writing histories before countDown makes them visible to a thread released from await on
        // this latch.
        latch.countDown();
    }

    @Override
    public void onError(Error error) {
        // results.error may already hold an error from another callback; this overwrites it.
        results.error = error;
        latch.countDown();
    }
}

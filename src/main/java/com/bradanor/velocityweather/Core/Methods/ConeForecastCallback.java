/*
 * Stores the cone forecast reply, or its error, in a TropicalCycloneResults and signals completion
 * on a CountDownLatch.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecastArray;

import java.util.concurrent.CountDownLatch;

/**
 * Keeps the cone forecasts, or the error, and counts the latch down.
 */
public class ConeForecastCallback implements APICallback<TropicalConeForecastArray> {
    public final TropicalCycloneResults results;
    public final CountDownLatch latch;

    public ConeForecastCallback(TropicalCycloneResults results, CountDownLatch latch) {
        this.results = results;
        this.latch = latch;
    }

    @Override
    public void onResponse(TropicalConeForecastArray cones) {
        results.cones = cones;
        // Counting down after the store lets a thread returning from await see cones; success and
        // failure each count down once.
        latch.countDown();
    }

    @Override
    public void onError(Error error) {
        // If the history callback holds the same results object, the later failure overwrites the
        // earlier one.
        results.error = error;
        latch.countDown();
    }
}

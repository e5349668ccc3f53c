/*
 * Filters (index, instance) pairs built by ProductFunction. A pair is kept when its running index
 * is a multiple of increment and its instance lies within the loader's time span of the end date.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import android.util.Pair;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.util.function.Predicate;

public final class TimeWindowPredicate implements Predicate {
    public final InstancesRequestCallback requestCallback;
    public final int increment;
    public final ZonedDateTime endDate;

    public TimeWindowPredicate(InstancesRequestCallback requestCallback, int increment, ZonedDateTime endDate) {
        this.requestCallback = requestCallback;
        this.increment = increment;
        this.endDate = endDate;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object object) {
        // The first element of the pair is the Integer index, and the second is the
        // ProductInstance. The increment must be nonzero, because it is used as a modulus.
        Pair pair = (Pair)object;
        // Keeps every n-th instance that lies within the loader's time span of the end date
        if (((Integer)pair.first).intValue() % this.increment == 0 && Math.abs(ChronoUnit.SECONDS.between(((ProductInstance)pair.second).date, this.endDate)) <= Math.abs(this.requestCallback.loader.timeSpan)) {
            // For example, with timeSpan -3600 and an end date of 12:00, an instance at 11:30 is
            // 1800 seconds away and is kept. One at 10:30 is 5400 seconds away and is dropped.
            return true;
        }
        return false;
    }
}

/*
 * Queries conditions within radiusMiles of the request's coordinate and writes the outcome onto
 * the METARRequest it shares with other searches. Each callback ends with one semaphore release,
 * on success and on error alike, so whoever acquires it is never left waiting.
 */
package com.bradanor.velocityweather.Core.Requests;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * One search of a METARRequest: the stations within a radius. It fills the request's result fields
 * and then releases the semaphore that its task waits on.
 */
public class RadiusConditionSearch implements Runnable, APICallback<List<Condition>> {
    public final METARRequest request;
    public final float radiusMiles;
    public final Semaphore semaphore;

    public RadiusConditionSearch(METARRequest request, float radiusMiles, Semaphore semaphore) {
        this.request = request;
        this.radiusMiles = radiusMiles;
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        VelocityWeatherAPI.observations().getConditions(request.coordinate, radiusMiles).executeAsync(this);
    }

    @Override
    public void onResponse(List<Condition> conditions) {
        // The first condition with a raw METAR wins and stops the scan. Earlier entries without
        // one can fill the fallback, but only if no search has set it yet. For example, with [A no
        // METAR, B METAR], A becomes the fallback and B the radius condition.
        for (Condition condition : conditions) {
            if (condition.rawMetar != null) {
                request.radiusCondition = condition;
                break;
            }
            if (request.fallbackCondition == null) {
                request.fallbackCondition = condition;
            }
        }
        // The release comes after the writes, and a semaphore release happens-before a successful
        // acquire, so the acquiring thread sees the fields set above.
        semaphore.release();
    }

    @Override
    public void onError(Error error) {
        // This overwrites any error that another search on the same request stored.
        request.error = error;
        semaphore.release();
    }
}

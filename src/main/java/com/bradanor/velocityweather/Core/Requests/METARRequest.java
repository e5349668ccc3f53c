package com.bradanor.velocityweather.Core.Requests;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.google.android.gms.maps.model.LatLng;

import app.tasks.TaskRunner;
import listeners.OperationResponseListener;

/**
 * The conditions of the nearest station that reports a METAR, searched in widening radii (TaskRunner
 * task 2, with RadiusConditionSearch).
 */
public class METARRequest {
    /**
     * Fixed per request; the searches widen around it.
     */
    public final LatLng coordinate;
    /** Set by the searches: the first station with a METAR, one without, or the error. */
    public Condition radiusCondition;
    public Condition fallbackCondition;
    public Error error;

    public METARRequest(LatLng coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Returns at once; the search runs on a new thread for each call.
     */
    public void executeAsync(APICallback<Condition> callback) {
        new Thread(new TaskRunner(this, callback, 2)).start();
    }

    /**
     * The condition goes to OperationResponseListener.deliver with the error side null.
     */
    public void handleResult(APICallback<Condition> callback, Condition condition) {
        OperationResponseListener.deliver(callback, condition, null);
    }

    /**
     * Same path as a result, with the value side null.
     */
    public void handleError(APICallback<Condition> callback, Error error) {
        OperationResponseListener.deliver(callback, null, error);
    }
}

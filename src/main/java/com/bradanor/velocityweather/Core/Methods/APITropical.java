/*
 * Pairs the storm history and cone forecast requests into one job that a TaskRunner runs on its
 * own thread. The job reports back through handleResult or handleError, and both pass to
 * OperationResponseListener.deliver with the unused side null.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecast;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecastArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCycloneArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistory;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistoryArray;
import com.bradanor.velocityweather.Core.Requests.APIRequest;

import app.tasks.TaskRunner;
import listeners.OperationResponseListener;

/**
 * Tropical cyclones.
 */
public class APITropical {
    /**
     * The storms with their histories and cone forecasts, joined by name (TaskRunner task 1).
     */
    public static class TropicalCycloneProductRequest {
        /**
         * Neither request takes parameters, and each reply's data array becomes the typed array
         * that the name lookups search.
         */
        public final APIRequest<TropicalHistoryArray> historyRequest = new APIRequest<>("tropical/history.json", null,
                reply -> APIRequest.items(reply, new TropicalHistoryArray(), TropicalHistory::new));
        public final APIRequest<TropicalConeForecastArray> coneForecastRequest = new APIRequest<>("tropical/cone.json", null,
                reply -> APIRequest.items(reply, new TropicalConeForecastArray(), TropicalConeForecast::new));

        public void executeAsync(APICallback<TropicalCycloneArray> callback) {
            // Each call starts a new thread, so calling twice runs the job twice with the same two
            // request objects.
            new Thread(new TaskRunner(this, callback, 1)).start();
        }

        public void handleResult(APICallback<TropicalCycloneArray> callback, TropicalCycloneArray cyclones) {
            OperationResponseListener.deliver(callback, cyclones, null);
        }

        /**
         * A failure is delivered with a null result, the mirror of handleResult's null error.
         */
        public void handleError(APICallback<TropicalCycloneArray> callback, Error error) {
            OperationResponseListener.deliver(callback, null, error);
        }
    }
}

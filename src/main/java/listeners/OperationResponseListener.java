package listeners;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Client.Operations.AbstractOperation;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;

/**
 * Parses an operation's reply and hands the result or the error to its callback, on the main
 * thread for a UIThreadAPICallback.
 */
public class OperationResponseListener implements Response.Listener<byte[]>, Response.ErrorListener {
    public final AbstractOperation operation;
    public final APICallback callback;

    public OperationResponseListener(AbstractOperation operation, APICallback callback) {
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public void onResponse(byte[] response) {
        Object result = operation.parseResponse(response);
        // A null parse result is treated as a failure, so onResponse never receives null from
        // here.
        if (result == null) {
            deliver(callback, null, new Error("The response could not be parsed"));
        } else {
            deliver(callback, result, null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The status code shows only when a network reply exists, for example " (404)"; otherwise
        // it is left out.
        String status = error.networkResponse == null ? "" : " (" + error.networkResponse.statusCode + ")";
        deliver(callback, null, new Error("Request failed" + status + ": " + error));
    }

    /** Hands the result, or the error when there is one, to the callback on its thread. */
    public static void deliver(APICallback callback, Object result, Error error) {
        Runnable call = () -> {
            // When both are given, the error wins and the result is dropped.
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onResponse(result);
            }
        };
        // UIThreadAPICallback callbacks are posted to the main looper and run later; any other
        // callback runs at once on the calling thread.
        if (callback instanceof UIThreadAPICallback) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}

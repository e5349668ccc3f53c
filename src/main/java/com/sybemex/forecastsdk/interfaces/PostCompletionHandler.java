package com.sybemex.forecastsdk.interfaces;

import org.json.JSONObject;

/**
 * Receives the reply of a request to the alerts server, or why it failed.
 */
public interface PostCompletionHandler {
    /**
     * Called only when the reply parses as a JSON object.
     */
    void onPostCompleted(JSONObject response);

    void onPostFailed(Throwable error);
}

/*
 * Operation whose results are JSONObjects: parseResponse decodes a response body as JSON text, and
 * postJsonRequestAsync sends a JSON body with Volley's JsonObjectRequest, routing both success and
 * error to the callback through JsonResponseListener.
 */
package com.bradanor.velocityweather.Core.Client.Operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.toolbox.JsonObjectRequest;
import com.bradanor.velocityweather.Core.APICallback;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.JsonResponseListener;

public class JSONObjectOperation extends AbstractOperation<JSONObject> {

    public JSONObjectOperation() {
    }

    public void postJsonRequestAsync(@NonNull String url,
                                     @NonNull JSONObject body,
                                     @NonNull APICallback<JSONObject> callback) {

        JsonResponseListener listener = new JsonResponseListener(callback);
        JsonResponseListener errorListener = new JsonResponseListener(callback);
        // With a non-null body, Volley's four-argument JsonObjectRequest sends a POST.
        JsonObjectRequest request = new JsonObjectRequest(url, body, listener, errorListener);

        performRequest(request);
    }

    @Nullable
    @Override
    public JSONObject parseResponse(byte[] response) {
        try
        {
            // new String uses the platform default charset, UTF-8 on Android.
            String responseStr = new String(response);
            return new JSONObject(responseStr);
        }
        catch (JSONException e) {
            // Malformed JSON yields null rather than an exception, so executeSync returns null for
            // it.
            return null;
        }
    }

}

/*
 * Exchanges an access key and open shared secret for a key and secret by posting JSON to the auth
 * host. requestAuth builds the URL from SDKConfiguration.authHost, the access key and
 * "/sharedkey", wraps the secret in a JSON body, and hands the POST to a JSONObjectOperation.
 * AuthResponseCallback receives that result and reports to the caller's Callback, using
 * reportError for every failure.
 */
package com.bradanor.velocityweather.Core.Client;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.Client.Operations.JSONObjectOperation;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Utilities.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthAPIClient {

    public interface Callback {
        void onResponse(@NonNull String key, @NonNull String secret);
        void onError(@NonNull Error error);
    }

    /**
     * Wraps the message in an Error so failures from here and from AuthResponseCallback reach the
     * caller the same way.
     */
    public static void reportError(String message, Callback callback) {
        Preconditions.checkNotNull(message, "message cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");
        callback.onError(new Error(message));
    }

    public void requestAuth(@NonNull String accessKey,
                            @NonNull String secret,
                            @NonNull Callback callback) {
        Preconditions.checkNotNull(accessKey, "appKey cannot be null");
        Preconditions.checkNotNull(secret, "openSharedSecret cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        String postUrl = String.format("%s%s/sharedkey", SDKConfiguration.authHost, accessKey);

        Preconditions.checkNotNull(secret, "openSharedSecret cannot be null");
        JSONObject jsonObject = null;
        try {
            JSONObject postData = new JSONObject();
            postData.put("open_shared_key_secret", secret);
            jsonObject = postData;
        } catch (JSONException e) {}

        // jsonObject stays null only when put threw JSONException; the caller then gets an error
        // and no request is sent.
        if (jsonObject == null) {
            reportError("Invalid key and secret", callback);
            return;
        }

        JSONObjectOperation operation = new JSONObjectOperation();
        operation.postJsonRequestAsync(postUrl, jsonObject, new AuthResponseCallback(this, callback));
    }

}

/*
 * Adapts the raw API response to AuthAPIClient.Callback. Any transport error becomes "Invalid key
 * and secret". A JSON object with string fields "key" and "secret" is passed on, and a response
 * missing either field becomes an error with its own message.
 */
package com.bradanor.velocityweather.Core.Client;

import com.bradanor.velocityweather.Core.APICallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthResponseCallback implements APICallback
{
    public final AuthAPIClient authClient;
    public final AuthAPIClient.Callback callback;

    public AuthResponseCallback(AuthAPIClient authClient, AuthAPIClient.Callback callback) {
        this.authClient = authClient;
        this.callback = callback;
    }

    @Override
    public final void onError(Error error) {
        // The incoming error is not forwarded; every transport failure reports the same message.
        AuthAPIClient.reportError("Invalid key and secret", callback);
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject)response;
        try {
            // getString throws JSONException when the field is absent, which routes to the catch
            // below instead of passing partial credentials.
            String key = jsonObject.getString("key");
            String secret = jsonObject.getString("secret");

            callback.onResponse(key, secret);
        } catch (JSONException e) {
            AuthAPIClient.reportError("AuthAPI client returns an incorrect response", callback);
        }
    }
}

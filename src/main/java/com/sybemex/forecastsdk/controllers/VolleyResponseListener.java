/*
 * Adapts Volley's success and error callbacks to one RequestTaskListener by sending both to static
 * ServerApi methods, each of which receives the wrapped listener.
 */
package com.sybemex.forecastsdk.controllers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyResponseListener implements Response.Listener, Response.ErrorListener {
    public final ServerApi.RequestTaskListener listener;

    public VolleyResponseListener(ServerApi.RequestTaskListener requestTaskListener) {
        this.listener = requestTaskListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ServerApi.onVolleyError(this.listener, volleyError);
    }

    @Override
    public final void onResponse(Object response) {
        // Expects the request to deliver a String body; any other response type fails the cast.
        ServerApi.onVolleyResponse(this.listener, (String) response);
    }
}

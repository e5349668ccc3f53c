/*
 * Sends a Volley GET and passes the raw reply bytes, unparsed, to the listener; failures go to the
 * error listener given to the superclass.
 */
package com.bradanor.velocityweather.Core.Client.Operations.HTTPClient;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A GET whose reply body goes to a listener.
 */
public class HTTPAsyncRequest extends Request<byte[]> {
    public final Response.Listener<byte[]> listener;

    public HTTPAsyncRequest(String uri, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(Method.GET, uri, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The null cache entry means the reply is never stored for reuse.
        return Response.success(response.data, null);
    }

    @Override
    protected void deliverResponse(byte[] response) {
        listener.onResponse(response);
    }
}

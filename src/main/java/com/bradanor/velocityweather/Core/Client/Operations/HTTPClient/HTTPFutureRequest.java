package com.bradanor.velocityweather.Core.Client.Operations.HTTPClient;

import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.ExecutionException;

/**
 * A GET whose reply body the caller waits for.
 */
public abstract class HTTPFutureRequest extends HTTPAsyncRequest {
    public final RequestFuture<byte[]> future;

    public HTTPFutureRequest(String uri, RequestFuture<byte[]> future) {
        super(uri, future, future);
        this.future = future;
        // The future needs its request so that cancelling the future cancels the request.
        future.setRequest(this);
    }

    /** Blocks until the reply arrives; null when the request failed. */
    public byte[] getResponse() {
        try {
            // Waits with no timeout; an interrupt and a failed request both give null.
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }
}

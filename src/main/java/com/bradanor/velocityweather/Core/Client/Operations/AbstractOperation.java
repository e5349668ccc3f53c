/*
 * Base for HTTP operations that run through the shared HTTPClient and turn a raw response body
 * into T through the subclass's parseResponse. executeAsync sends an HTTPAsyncRequest whose
 * success and error listeners are each an OperationResponseListener bound to this operation and
 * the callback. executeSync sends an HTTPSyncRequest and parses the bytes from its getResponse.
 * Each run stores the request returned by the client in pendingRequest, so cancel stops the most
 * recent one.
 */
package com.bradanor.velocityweather.Core.Client.Operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Client.Operations.HTTPClient.HTTPAsyncRequest;
import com.bradanor.velocityweather.Core.Client.Operations.HTTPClient.HTTPClient;
import com.bradanor.velocityweather.Core.Client.Operations.HTTPClient.HTTPFutureRequest;
import com.bradanor.velocityweather.Core.Client.Operations.HTTPClient.HTTPSyncRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;

import listeners.OperationResponseListener;

public abstract class AbstractOperation<T> implements Operation<T> {

    public final HTTPClient httpClient;
    /**
     * Holds only the latest request; starting another execute replaces it, and earlier requests
     * can no longer be cancelled through this field.
     */
    public Request pendingRequest;

    public AbstractOperation() {
        httpClient = HTTPClient.getInstance();
    }

    @Override
    public void cancel() {
        // The field is read once, so the null check and the cancel act on the same request.
        Request request = pendingRequest;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void executeAsync(@NonNull String uri, @NonNull APICallback<T> callback) {
        Preconditions.checkNotNull(uri, "url cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");
        HTTPAsyncRequest request = new HTTPAsyncRequest(
                uri, new OperationResponseListener(this, callback), new OperationResponseListener(this, callback)
        );

        pendingRequest = performRequest(request);
    }

    @Override
    @Nullable
    public T executeSync(@NonNull String uri) {
        Preconditions.checkNotNull(uri, "url cannot be null");
        HTTPFutureRequest futureRequest = new HTTPSyncRequest(uri);
        pendingRequest = performRequest(futureRequest);

        // The result may be null, for example when the subclass cannot parse the body.
        T result = parseResponse(futureRequest.getResponse());

        return result;
    }

    @Nullable
    public abstract T parseResponse(byte[] response);

    /**
     * Subclasses also call this directly for requests they build themselves.
     */
    public Request performRequest(@NonNull Request request) {
        Preconditions.checkNotNull(request, "request cannot be null");
        return httpClient.performRequest(request);
    }
}

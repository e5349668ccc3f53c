/*
 * Runs a request by URI, either asynchronously with a callback or blocking, and can be cancelled.
 */
package com.bradanor.velocityweather.Core.Client.Operations;

import com.bradanor.velocityweather.Core.APICallback;

public interface Operation<T> {
    void cancel();

    void executeAsync(String uri, APICallback<T> callback);

    T executeSync(String uri);
}

package com.bradanor.velocityweather.Core;

/**
 * Receives the result of an API request, or the error that ended it.
 */
public interface APICallback<T> {
    void onResponse(T response);

    void onError(Error error);
}

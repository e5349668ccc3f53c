package com.sybemex.forecastsdk.interfaces;

/**
 * Told once whether a request or task succeeded.
 */
public interface CompletionHandler {
    void onSuccess();

    /**
     * Called instead of onSuccess; a cancelled task passes a null cause.
     */
    void onFailure(Throwable throwable);
}

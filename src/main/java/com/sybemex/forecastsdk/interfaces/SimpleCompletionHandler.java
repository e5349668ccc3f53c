package com.sybemex.forecastsdk.interfaces;

/**
 * Told when a task has finished, whatever its outcome.
 */
public interface SimpleCompletionHandler {
    void onSuccess();
}

/*
 * Serves two roles through one untyped target: as a CallbackToFutureAdapter resolver it lets a
 * LocationUpdateWorker build its future, and as a request listener it passes the response to a
 * CompletionHandler.
 */
package com.sybemex.forecastsdk.controllers;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.sybemex.forecastsdk.interfaces.CompletionHandler;

public final class CompletionFutureResolver implements ServerApi.RequestTaskListener, CallbackToFutureAdapter.Resolver {
    public final Object target;

    public CompletionFutureResolver(Object target) {
        this.target = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Target must be a LocationUpdateWorker on this path, or the cast throws
        // ClassCastException.
        return ((LocationUpdateWorker) this.target).createWorkerCallbackAndStart(completer);
    }

    @Override
    public final void requestCompleted(String response) {
        ServerApi.onCompletionRequestCompleted((CompletionHandler) this.target, response);
    }
}

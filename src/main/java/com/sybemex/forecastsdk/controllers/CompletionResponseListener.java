/*
 * Passes a finished request's response, along with a string captured at construction, to one of
 * three static ServerApi callbacks picked by selector. Because handler is stored as Object, the
 * selector also fixes the type it must have: CompletionHandler for 0 and 1, PostCompletionHandler
 * otherwise.
 */
package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.interfaces.PostCompletionHandler;

public final class CompletionResponseListener implements ServerApi.RequestTaskListener {
    public final int selector;
    public final ServerApi serverApi;
    public final Object handler;
    public final String value;

    public CompletionResponseListener(ServerApi serverApi, Object handler, String value, int selector) {
        this.selector = selector;
        this.serverApi = serverApi;
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final void requestCompleted(String response) {
        switch (this.selector) {
            case 0:
                ServerApi.handleCompletionResponse(this.serverApi, (CompletionHandler) this.handler, this.value, response);
                return;
            case 1:
                ServerApi.processCompletionResponse(this.serverApi, (CompletionHandler) this.handler, this.value, response);
                return;
            // Every selector other than 0 or 1 lands here, so handler must then implement
            // PostCompletionHandler or the cast throws ClassCastException.
            default:
                ServerApi.handlePostCompletionResponse(this.serverApi, (PostCompletionHandler) this.handler, this.value, response);
                return;
        }
    }
}

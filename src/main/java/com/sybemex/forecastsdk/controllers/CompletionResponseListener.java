package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.interfaces.PostCompletionHandler;

/**
 * Carries one extra string captured at request time and hands it to the ServerApi helper beside
 * the response.
 */
public final class CompletionResponseListener implements ServerApi.RequestTaskListener {
    public final int switching_field;
    public final ServerApi serverApi;
    public final Object handler;
    public final String value;

    public CompletionResponseListener(ServerApi serverApi, Object obj, String str, int i) {
        this.switching_field = i;
        this.serverApi = serverApi;
        this.handler = obj;
        this.value = str;
    }

    @Override
    public final void requestCompleted(String str) {
        // Cases 0 and 1 need handler to be a CompletionHandler; any other value casts it to
        // PostCompletionHandler, so a mismatched index throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                ServerApi.handleCompletionResponse(this.serverApi, (CompletionHandler) this.handler, this.value, str);
                return;
            case 1:
                ServerApi.processCompletionResponse(this.serverApi, (CompletionHandler) this.handler, this.value, str);
                return;
            default:
                ServerApi.handlePostCompletionResponse(this.serverApi, (PostCompletionHandler) this.handler, this.value, str);
                return;
        }
    }
}

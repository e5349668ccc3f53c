package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.interfaces.AccessKeysCompletionHandler;

import java.util.HashMap;

/**
 * Shared listener for two request kinds; switching_field decides how the untyped handler field is
 * cast.
 */
public final class MapOrKeysResponseListener implements ServerApi.RequestTaskListener {
    public final int switching_field;
    public final ServerApi serverApi;
    public final Object handler;

    public MapOrKeysResponseListener(ServerApi serverApi, Object obj, int i) {
        this.switching_field = i;
        this.serverApi = serverApi;
        this.handler = obj;
    }

    @Override
    public final void requestCompleted(String str) {
        // Case 0 needs handler to be a HashMap and any other value needs an
        // AccessKeysCompletionHandler, or the cast throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                ServerApi.onMapRequestCompleted(this.serverApi, (HashMap) this.handler, str);
                return;
            default:
                ServerApi.onAccessKeysRequestCompleted(this.serverApi, (AccessKeysCompletionHandler) this.handler, str);
                return;
        }
    }
}

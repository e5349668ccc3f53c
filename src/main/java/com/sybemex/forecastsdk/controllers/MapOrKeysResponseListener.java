/*
 * Hands a finished request's response to ServerApi together with the ServerApi instance it was
 * built with, passing either a HashMap for selector 0 or an access keys completion handler for any
 * other selector.
 */
package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.interfaces.AccessKeysCompletionHandler;

import java.util.HashMap;

/**
 * Shared listener for two request kinds; selector decides how the untyped handler field is
 * cast.
 */
public final class MapOrKeysResponseListener implements ServerApi.RequestTaskListener {
    public final int selector;
    public final ServerApi serverApi;
    public final Object handler;

    public MapOrKeysResponseListener(ServerApi serverApi, Object handler, int selector) {
        this.selector = selector;
        this.serverApi = serverApi;
        this.handler = handler;
    }

    @Override
    public final void requestCompleted(String response) {
        switch (this.selector) {
            case 0:
                ServerApi.onMapRequestCompleted(this.serverApi, (HashMap) this.handler, response);
                return;
            // Every non-zero selector, negatives included, takes this branch, so handler must
            // implement AccessKeysCompletionHandler here.
            default:
                ServerApi.onAccessKeysRequestCompleted(this.serverApi, (AccessKeysCompletionHandler) this.handler, response);
                return;
        }
    }
}

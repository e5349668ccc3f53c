/*
 * Forwards the response string of a completed post request to a static ServerApi callback,
 * together with the ServerApi instance and handler captured at construction. Because selector is
 * final, each listener stays bound to one callback for its whole life.
 */
package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.interfaces.PostCompletionHandler;

/**
 * One listener class for six post response paths, chosen by selector when the request is
 * built.
 */
public final class PostResponseListener implements ServerApi.RequestTaskListener {
    public final int selector;
    public final ServerApi serverApi;
    /**
     * Typed as PostCompletionHandler, so no cast is needed before dispatch, unlike the Object
     * handlers in the other listeners.
     */
    public final PostCompletionHandler handler;

    public PostResponseListener(ServerApi serverApi, PostCompletionHandler handler, int selector) {
        this.selector = selector;
        this.serverApi = serverApi;
        this.handler = handler;
    }

    @Override
    public final void requestCompleted(String response) {
        // Values 0 to 4 each pick a named callback; any value outside that range, such as 5 or a
        // negative, reaches reportPostResult.
        switch (this.selector) {
            case 0:
                ServerApi.completePostRequest(this.serverApi, this.handler, response);
                return;
            case 1:
                ServerApi.finishPostRequest(this.serverApi, this.handler, response);
                return;
            case 2:
                ServerApi.handlePostResponse(this.serverApi, this.handler, response);
                return;
            case 3:
                ServerApi.processPostResponse(this.serverApi, this.handler, response);
                return;
            case 4:
                ServerApi.deliverPostResult(this.serverApi, this.handler, response);
                return;
            default:
                ServerApi.reportPostResult(this.serverApi, this.handler, response);
                return;
        }
    }
}

package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.interfaces.PostCompletionHandler;

/**
 * One listener class for six post response paths, chosen by switching_field when the request is
 * built.
 */
public final class PostResponseListener implements ServerApi.RequestTaskListener {
    public final int switching_field;
    public final ServerApi serverApi;
    public final PostCompletionHandler handler;

    public PostResponseListener(ServerApi serverApi, PostCompletionHandler postCompletionHandler, int i) {
        this.switching_field = i;
        this.serverApi = serverApi;
        this.handler = postCompletionHandler;
    }

    @Override
    public final void requestCompleted(String str) {
        // Values 0 to 4 map to their own ServerApi method; 5 and any value outside 0 to 4 go to
        // reportPostResult, so a mistyped index silently lands there.
        switch (this.switching_field) {
            case 0:
                ServerApi.completePostRequest(this.serverApi, this.handler, str);
                return;
            case 1:
                ServerApi.finishPostRequest(this.serverApi, this.handler, str);
                return;
            case 2:
                ServerApi.handlePostResponse(this.serverApi, this.handler, str);
                return;
            case 3:
                ServerApi.processPostResponse(this.serverApi, this.handler, str);
                return;
            case 4:
                ServerApi.deliverPostResult(this.serverApi, this.handler, str);
                return;
            default:
                ServerApi.reportPostResult(this.serverApi, this.handler, str);
                return;
        }
    }
}

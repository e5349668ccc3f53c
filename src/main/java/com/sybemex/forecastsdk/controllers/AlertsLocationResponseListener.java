package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.interfaces.PostCompletionHandler;
import com.sybemex.forecastsdk.models.BSAlertsLocationModel;

/**
 * Listener for alerts location requests, carrying the model so the ServerApi helper gets it with
 * the response.
 */
public final class AlertsLocationResponseListener implements ServerApi.RequestTaskListener {
    public final int switching_field;
    public final ServerApi serverApi;
    public final BSAlertsLocationModel model;
    public final PostCompletionHandler handler;

    public AlertsLocationResponseListener(ServerApi serverApi, PostCompletionHandler postCompletionHandler, BSAlertsLocationModel bSAlertsLocationModel, int i) {
        this.switching_field = i;
        this.serverApi = serverApi;
        this.model = bSAlertsLocationModel;
        this.handler = postCompletionHandler;
    }

    @Override
    public final void requestCompleted(String str) {
        // Values 0, 1 and 2 pick their own helper; any other value goes to
        // processAlertsLocationResponse. All four receive the same handler, model and response
        // string.
        switch (this.switching_field) {
            case 0:
                ServerApi.completeAlertsLocationRequest(this.serverApi, this.handler, this.model, str);
                return;
            case 1:
                ServerApi.finishAlertsLocationRequest(this.serverApi, this.handler, this.model, str);
                return;
            case 2:
                ServerApi.handleAlertsLocationResponse(this.serverApi, this.handler, this.model, str);
                return;
            default:
                ServerApi.processAlertsLocationResponse(this.serverApi, this.handler, this.model, str);
                return;
        }
    }
}

/*
 * Routes the response of a finished alerts-location request to one of four static ServerApi
 * callbacks, chosen by an integer fixed at construction. The listener holds the ServerApi
 * instance, the post completion handler and the alerts location model, so each callback receives
 * them together with the response string.
 */
package com.sybemex.forecastsdk.controllers;

import com.sybemex.forecastsdk.interfaces.PostCompletionHandler;
import com.sybemex.forecastsdk.models.BSAlertsLocationModel;

public final class AlertsLocationResponseListener implements ServerApi.RequestTaskListener {
    public final int selector;
    public final ServerApi serverApi;
    public final BSAlertsLocationModel model;
    public final PostCompletionHandler handler;

    public AlertsLocationResponseListener(ServerApi serverApi, PostCompletionHandler handler, BSAlertsLocationModel model, int selector) {
        this.selector = selector;
        this.serverApi = serverApi;
        this.model = model;
        this.handler = handler;
    }

    @Override
    public final void requestCompleted(String response) {
        // Selectors 0, 1 and 2 each have their own callback; any other value, negatives included,
        // goes to processAlertsLocationResponse.
        switch (this.selector) {
            case 0:
                ServerApi.completeAlertsLocationRequest(this.serverApi, this.handler, this.model, response);
                return;
            case 1:
                ServerApi.finishAlertsLocationRequest(this.serverApi, this.handler, this.model, response);
                return;
            case 2:
                ServerApi.handleAlertsLocationResponse(this.serverApi, this.handler, this.model, response);
                return;
            default:
                ServerApi.processAlertsLocationResponse(this.serverApi, this.handler, this.model, response);
                return;
        }
    }
}

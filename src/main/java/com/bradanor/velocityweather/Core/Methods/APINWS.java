/*
 * Builds, without sending, the request for the alerts at a coordinate; the caller runs it with
 * executeAsync or executeSync.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Requests.APIRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * National Weather Service alerts.
 */
public class APINWS {
    /** The alerts whose area holds the coordinate. */
    public APIRequest<List<Alert>> getAlerts(LatLng coordinate) {
        // The coordinate goes out as lat and lon, and each item of the reply's data array becomes
        // one Alert.
        return new APIRequest<>("nws/alerts.json", APIRequest.at(coordinate),
                reply -> APIRequest.items(reply, new ArrayList<Alert>(), Alert::new));
    }
}

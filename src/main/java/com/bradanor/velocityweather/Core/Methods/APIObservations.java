/*
 * Builds unsent requests for station and buoy observations; the coordinate lookups send lat and
 * lon, and the list replies are read item by item from the data array.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Requests.APIRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * What stations and buoys report.
 */
public class APIObservations {
    /** The conditions at the station nearest to the coordinate. */
    public APIRequest<Condition> getCondition(LatLng coordinate) {
        return new APIRequest<>("observations/condition.json", APIRequest.at(coordinate),
                reply -> new Condition(reply.getJSONObject("data")));
    }

    /** The conditions at the stations within the radius, nearest first. */
    public APIRequest<List<Condition>> getConditions(LatLng coordinate, float radiusMiles) {
        // The radius is sent as the float's decimal text, so 25f goes out as "25.0"; an empty data
        // array gives an empty list.
        return new APIRequest<>("observations/radius.json", APIRequest.at(coordinate).put("radius", String.valueOf(radiusMiles)),
                reply -> APIRequest.items(reply, new ArrayList<Condition>(), Condition::new));
    }

    public APIRequest<List<Buoy>> getBuoys() {
        // This request takes no query parameters, so the result is every buoy item the reply
        // holds.
        return new APIRequest<>("observations/buoys.json", null,
                reply -> APIRequest.items(reply, new ArrayList<Buoy>(), Buoy::new));
    }
}

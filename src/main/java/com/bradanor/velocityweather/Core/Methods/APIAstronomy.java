package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Requests.APIRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * The sun and the moon.
 */
public class APIAstronomy {
    /** Dawn, sunrise, sunset and dusk at the coordinate on the local day of date. */
    public APIRequest<SunEvents> getSunEvents(LatLng coordinate, Date date) {
        // The date is sent as an ISO-8601 instant in UTC, ending in Z, whatever the device's time
        // zone.
        return new APIRequest<>("astronomy/sun.json", APIRequest.at(coordinate).put("date", date.toInstant().toString()),
                reply -> new SunEvents(reply.getJSONObject("data")));
    }

    /**
     * No coordinate is sent; the phase is asked for at that instant only.
     */
    public APIRequest<MoonPhase> getMoonPhase(Date date) {
        return new APIRequest<>("astronomy/moon.json", new APIParameters("date", date.toInstant().toString()),
                reply -> new MoonPhase(reply.getJSONObject("data")));
    }
}

package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.Requests.APIRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * Time zones and names of places.
 */
public class APIGeocode {
    /** The time zone at the coordinate on that date. */
    public APIRequest<UTCOffset> getUTCOffset(LatLng coordinate, Date date) {
        // The date is sent because the offset can differ by date, for example under daylight
        // saving time; it goes as a UTC instant.
        return new APIRequest<>("geocode/utc_offset.json", APIRequest.at(coordinate).put("date", date.toInstant().toString()),
                reply -> new UTCOffset(reply.getJSONObject("data")));
    }

    /** The place nearest to the coordinate. */
    public APIRequest<PlacemarkArray> reverseGeocode(LatLng coordinate) {
        // An empty data array gives an empty PlacemarkArray, not null.
        return new APIRequest<>("geocode/reverse.json", APIRequest.at(coordinate),
                reply -> APIRequest.items(reply, new PlacemarkArray(), Placemark::new));
    }
}

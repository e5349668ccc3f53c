package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Requests.APIRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Forecasts for the place nearest to a coordinate.
 */
public class APIForecasts {
    /** One forecast an hour, from the current hour on. */
    public APIRequest<List<HourlyForecast>> getHourlyForecasts(LatLng coordinate, int hours) {
        // hours is sent as a decimal string. The list keeps the order of the reply's data array
        // and is empty, not null, when that array is.
        return new APIRequest<>("forecasts/hourly.json", APIRequest.at(coordinate).put("hours", String.valueOf(hours)),
                reply -> APIRequest.items(reply, new ArrayList<HourlyForecast>(), HourlyForecast::new));
    }

    /** One forecast a day, from the place's today on. */
    public APIRequest<List<DailyForecast>> getDailyForecasts(LatLng coordinate, int days) {
        // Each item needs both a daytime and a nighttime period; one missing fails the parse of
        // the whole list.
        return new APIRequest<>("forecasts/daily.json", APIRequest.at(coordinate).put("days", String.valueOf(days)),
                reply -> APIRequest.items(reply, new ArrayList<DailyForecast>(), DailyForecast::new));
    }
}

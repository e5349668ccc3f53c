/*
 * Static entry points to the API's request groups by subject. Each accessor returns a new group
 * object, so nothing is shared between calls, and a request is chained off it, as in
 * observations().getBuoys().executeAsync(callback).
 */
package com.bradanor.velocityweather.Core;

import com.bradanor.velocityweather.Core.Methods.APIAstronomy;
import com.bradanor.velocityweather.Core.Methods.APIForecasts;
import com.bradanor.velocityweather.Core.Methods.APIGeocode;
import com.bradanor.velocityweather.Core.Methods.APIMiscellaneous;
import com.bradanor.velocityweather.Core.Methods.APINWS;
import com.bradanor.velocityweather.Core.Methods.APIObservations;

/**
 * The data API, by subject. Its requests go to SDKConfiguration's API host, signed with the shared
 * access key.
 */
public final class VelocityWeatherAPI {
    /**
     * The private constructor keeps the class from being instantiated, leaving only the static
     * accessors.
     */
    private VelocityWeatherAPI() {
    }

    public static APIGeocode geocode() {
        return new APIGeocode();
    }

    public static APIForecasts forecasts() {
        return new APIForecasts();
    }

    public static APIObservations observations() {
        return new APIObservations();
    }

    public static APIAstronomy astronomy() {
        return new APIAstronomy();
    }

    public static APINWS nws() {
        return new APINWS();
    }

    public static APIMiscellaneous miscellaneous() {
        return new APIMiscellaneous();
    }
}

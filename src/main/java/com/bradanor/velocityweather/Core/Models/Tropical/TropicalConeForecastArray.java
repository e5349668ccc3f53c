package com.bradanor.velocityweather.Core.Models.Tropical;

import java.util.ArrayList;

/**
 * The cone forecasts of all storms, looked up by name.
 */
public class TropicalConeForecastArray extends ArrayList<TropicalConeForecast> {
    /** The one of the storm with this name, or null. */
    public TropicalConeForecast getTropicalConeForecast(String name) {
        return TropicalTrack.named(this, name);
    }
}

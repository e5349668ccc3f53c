package com.bradanor.velocityweather.Core.Models.Tropical;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The track of where a storm is forecast to go.
 */
public class TropicalConeForecast extends TropicalTrack {
    /**
     * All parsing is TropicalTrack's; this type only marks the kind.
     */
    public TropicalConeForecast(JSONObject json) throws JSONException {
        super(json);
    }
}

package com.bradanor.velocityweather.Core.Models.Tropical;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The track of where a storm has been.
 */
public class TropicalHistory extends TropicalTrack {
    /**
     * All parsing is TropicalTrack's; this type only marks the kind.
     */
    public TropicalHistory(JSONObject json) throws JSONException {
        super(json);
    }
}

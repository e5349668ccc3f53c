package com.bradanor.velocityweather.Core.Models.NWS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A National Weather Service alert in force at a place.
 */
public class Alert {
    public String type;
    public String text;

    public Alert(JSONObject json) throws JSONException {
        // Both keys are required; one missing fails the parse of the whole list.
        this.type = json.getString("type");
        this.text = json.getString("text");
    }
}

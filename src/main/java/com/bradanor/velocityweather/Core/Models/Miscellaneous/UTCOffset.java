package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TimeZone;

/**
 * The time zone in force at a place.
 */
public class UTCOffset {
    public TimeZone timeZone;

    public UTCOffset(JSONObject json) throws JSONException {
        // An unknown zone ID gives GMT, not an error.
        this.timeZone = TimeZone.getTimeZone(json.getString("timezone"));
    }
}

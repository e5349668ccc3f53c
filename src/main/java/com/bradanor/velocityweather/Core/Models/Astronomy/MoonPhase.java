package com.bradanor.velocityweather.Core.Models.Astronomy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The moon at a time: its phase, the lit part of its disc in percent and its age in days.
 */
public class MoonPhase {
    public String phase;
    public double illumination;
    public double age;

    public MoonPhase(JSONObject json) throws JSONException {
        this.phase = json.getString("phase");
        // All three keys are required; one missing throws, and the reply parses to null.
        this.illumination = json.getDouble("illumination");
        this.age = json.getDouble("age");
    }
}

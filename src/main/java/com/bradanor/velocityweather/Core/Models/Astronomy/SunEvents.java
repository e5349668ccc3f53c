package com.bradanor.velocityweather.Core.Models.Astronomy;

import com.bradanor.velocityweather.Utilities.JsonHelper;

import org.json.JSONObject;

import java.util.Date;

/**
 * Civil dawn, sunrise, sunset and civil dusk of one day at a place.
 */
public class SunEvents {
    public Date dawnTime;
    public Date riseTime;
    public Date setTime;
    public Date duskTime;

    /**
     * Nothing here throws, so a missing or bad time is whatever JsonHelper.date makes of it.
     */
    public SunEvents(JSONObject json) {
        this.dawnTime = JsonHelper.date(json, "dawn");
        this.riseTime = JsonHelper.date(json, "sunrise");
        this.setTime = JsonHelper.date(json, "sunset");
        this.duskTime = JsonHelper.date(json, "dusk");
    }
}

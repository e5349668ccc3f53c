package com.bradanor.velocityweather.Core.Models;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.ZonedDateTime;

/**
 * One time of a product: its text as the tile and frame URLs take it, and the time it stands for.
 */
public class ProductInstance {
    public String time;
    public ZonedDateTime date;

    public ProductInstance(JSONObject json) throws JSONException {
        // Kept as received, for the URLs, next to the parsed date.
        this.time = json.getString("time");
        // Needs an ISO-8601 text with an offset or zone; anything else throws
        // DateTimeParseException.
        this.date = ZonedDateTime.parse(this.time);
    }
}

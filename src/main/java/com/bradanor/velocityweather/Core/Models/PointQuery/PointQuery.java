package com.bradanor.velocityweather.Core.Models.PointQuery;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a product shows at a point, as text.
 */
public class PointQuery {
    public String description;

    public PointQuery(JSONObject json) throws JSONException {
        // description is required; without it the reply parses to null.
        this.description = json.getString("description");
    }

    public String getDescription() {
        return description;
    }
}

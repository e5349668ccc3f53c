package com.sybemex.forecastsdk.models.Legacy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A favourite as the first version of the SDK stored it: coordinates and a display name.
 */
public class BSLocationModel_v1 {
    public String displayName;
    private final double latitude;
    private final double longitude;

    public BSLocationModel_v1(JsonObject json) {
        // A missing or JSON-null coordinate makes construction throw; a missing or null name only
        // leaves displayName null.
        this.latitude = json.get("latitude").getAsDouble();
        this.longitude = json.get("longitude").getAsDouble();
        JsonElement name = json.get("displayName");
        this.displayName = name == null || name.isJsonNull() ? null : name.getAsString();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Utilities.JsonHelper;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A weather station: its identifier, for example "KMSP", and where it stands.
 */
public class Sensor {
    public String identifier;
    public LatLng coordinate;

    public Sensor(JSONObject json) throws JSONException {
        this.identifier = json.getString("id");
        // id and coordinates are required; JsonHelper.coordinate turns the array into a LatLng.
        this.coordinate = JsonHelper.coordinate(json.getJSONArray("coordinates"));
    }
}

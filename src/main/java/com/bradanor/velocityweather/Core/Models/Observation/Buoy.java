/*
 * Parses one buoy item from the buoys reply: an identifier and a position that must be present,
 * then six measurements, each read by DataValue.from under its own key.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Utilities.JsonHelper;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A buoy and what it last measured.
 */
public class Buoy {
    public String identifier;
    public LatLng coordinate;
    public DataValue temperature;
    public DataValue windSpeed;
    public DataValue waveHeight;
    public DataValue waveDomPeriod;
    public DataValue waterTemperature;
    public DataValue pressure;

    public Buoy(JSONObject json) throws JSONException {
        this.identifier = json.getString("id");
        // coordinates is a JSON array turned into a LatLng; a missing id or coordinates throws
        // JSONException, which fails the whole buoy list.
        this.coordinate = JsonHelper.coordinate(json.getJSONArray("coordinates"));
        this.temperature = DataValue.from(json, "temperature");
        this.windSpeed = DataValue.from(json, "wind_speed");
        this.waveHeight = DataValue.from(json, "wave_height");
        this.waveDomPeriod = DataValue.from(json, "wave_dominant_period");
        this.waterTemperature = DataValue.from(json, "water_temperature");
        this.pressure = DataValue.from(json, "pressure");
    }
}

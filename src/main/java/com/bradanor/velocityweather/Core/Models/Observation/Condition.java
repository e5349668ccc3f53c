/*
 * Parses one station report for the nearest-station and radius replies; weather_code is required,
 * while the raw METAR and each measurement are read one by one.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.DataValue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The conditions a weather station last reported.
 */
public class Condition {
    public String rawMetar;
    public Integer weatherCodeValue;
    public String weatherCodeText;
    public DataValue temperature;
    public DataValue dewPoint;
    public DataValue relativeHumidity;
    public DataValue pressure;
    /** In metres. */
    public DataValue visibility;
    public DataValue cloudCover;
    public DataValue windSpeed;
    public DataValue windDirection;

    public Condition(JSONObject json) throws JSONException {
        // optString with a null fallback leaves rawMetar null for a station that sends no METAR
        // text, so callers can tell such stations apart.
        this.rawMetar = json.optString("raw_metar", null);
        // A missing weather_code, or a missing value or text inside it, throws JSONException.
        JSONObject weatherCode = json.getJSONObject("weather_code");
        this.weatherCodeValue = weatherCode.getInt("value");
        this.weatherCodeText = weatherCode.getString("text");
        this.temperature = DataValue.from(json, "temperature");
        this.dewPoint = DataValue.from(json, "dew_point");
        this.relativeHumidity = DataValue.from(json, "relative_humidity");
        this.pressure = DataValue.from(json, "pressure");
        this.visibility = DataValue.from(json, "visibility");
        this.cloudCover = DataValue.from(json, "cloud_cover");
        this.windSpeed = DataValue.from(json, "wind_speed");
        this.windDirection = DataValue.from(json, "wind_direction");
    }
}

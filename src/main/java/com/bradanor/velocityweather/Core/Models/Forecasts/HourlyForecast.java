/*
 * Parses one hour of an hourly forecast reply; weather_code.value and daylight are required, so a
 * reply item missing either throws JSONException and the whole list fails to parse.
 */
package com.bradanor.velocityweather.Core.Models.Forecasts;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Utilities.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One hour of a place's forecast.
 */
public class HourlyForecast {
    public Date validBegin;
    public DataValue temperature;
    public DataValue windSpeed;
    public DataValue windDirection;
    public DataValue precipitationProbability;
    public Integer weatherCodeValue;
    public boolean daylight;

    public HourlyForecast(JSONObject json) throws JSONException {
        this.validBegin = JsonHelper.date(json, "valid_begin");
        this.temperature = DataValue.from(json, "temperature");
        this.windSpeed = DataValue.from(json, "wind_speed");
        this.windDirection = DataValue.from(json, "wind_direction");
        this.precipitationProbability = DataValue.from(json, "precipitation_probability");
        // Only the numeric code is kept; the code's text is read by DailyForecast and Condition
        // but not here.
        this.weatherCodeValue = json.getJSONObject("weather_code").getInt("value");
        this.daylight = json.getBoolean("daylight");
    }
}

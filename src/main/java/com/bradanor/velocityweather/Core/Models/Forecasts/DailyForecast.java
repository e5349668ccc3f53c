/*
 * Parses one day of a daily forecast reply into a daytime and a nighttime Forecast, each read from
 * its own nested object with the same fields.
 */
package com.bradanor.velocityweather.Core.Models.Forecasts;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Utilities.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.OffsetDateTime;
import java.util.Date;

/**
 * One day of a place's forecast: its daytime and the night after it.
 */
public class DailyForecast {
    public Forecast daytimeForecast;
    public Forecast nighttimeForecast;

    public DailyForecast(JSONObject json) throws JSONException {
        // Both halves are required: a reply without daytime or nighttime throws JSONException and
        // the whole day fails to parse.
        this.daytimeForecast = new Forecast(json.getJSONObject("daytime"));
        this.nighttimeForecast = new Forecast(json.getJSONObject("nighttime"));
    }

    public static class Forecast {
        public Date validBegin;
        /** The end of the period with the place's UTC offset. */
        public OffsetDateTime validEndExt;
        public Integer weatherCodeValue;
        public String weatherCodeText;
        public String description;
        public String text;
        public DataValue temperature;
        public DataValue precipitationProbability;

        public Forecast(JSONObject json) throws JSONException {
            this.validBegin = JsonHelper.date(json, "valid_begin");
            // Parsed as ISO-8601 text with an offset; text without one throws
            // DateTimeParseException, which is not a JSONException.
            this.validEndExt = OffsetDateTime.parse(json.getString("valid_end"));
            JSONObject weatherCode = json.getJSONObject("weather_code");
            this.weatherCodeValue = weatherCode.getInt("value");
            this.weatherCodeText = weatherCode.getString("text");
            // description and text are optional and stay null when missing, while weather_code
            // with its value and text is required.
            this.description = json.optString("description", null);
            this.text = json.optString("text", null);
            this.temperature = DataValue.from(json, "temperature");
            this.precipitationProbability = DataValue.from(json, "precipitation_probability");
        }
    }
}

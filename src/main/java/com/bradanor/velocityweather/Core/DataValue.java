package com.bradanor.velocityweather.Core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * A value as the API sent it, in its source units, read in the units of the current measurement
 * system (SDKConfiguration.measurementSystem).
 */
public class DataValue {
    public final double value;
    public final Units units;

    public DataValue(double value, Units units) {
        this.value = value;
        this.units = units;
    }

    /** The value {"value": v, "units": u} under key, or null when the reply has none. */
    public static DataValue from(JSONObject json, String key) throws JSONException {
        JSONObject value = json.optJSONObject(key);
        // A present object must have both "value" and "units", or this throws JSONException.
        return value == null ? null : new DataValue(value.getDouble("value"), Units.of(value.getString("units")));
    }

    public double getSourceValue() {
        return value;
    }

    public double getValue(Units metric, Units imperial) {
        // Converts from the source units; getSourceValue returns the value unconverted.
        return units.convert(value, current(metric, imperial));
    }

    public String getDescription() {
        return describe(value, units);
    }

    public String getDescription(Units metric, Units imperial) {
        Units to = current(metric, imperial);
        return describe(units.convert(value, to), to);
    }

    private static Units current(Units metric, Units imperial) {
        // Any system other than Metric reads as imperial.
        return SDKConfiguration.measurementSystem == SDKConfiguration.Measurement.Metric ? metric : imperial;
    }

    /** For example "27°F", "68%", "12 mph". */
    private static String describe(double value, Units units) {
        String symbol = units.description;
        // Degree and percent symbols attach to the number; other symbols get a space.
        String space = symbol.startsWith("°") || symbol.equals("%") ? "" : " ";
        // Locale.US keeps "." as the decimal separator; for example 27.4 with 0 decimals and "°F"
        // gives "27°F".
        return String.format(Locale.US, "%." + units.decimals + "f%s%s", value, space, symbol);
    }
}

/*
 * Reads a product's colour scale, pairing the i-th value with the i-th colour string parsed by
 * Color.parseColor.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The colour scale of a product: values[i] in units is drawn in colors[i].
 */
public class Legend {
    public String units;
    public double[] values;
    public int[] colors;

    public Legend(JSONObject json) throws JSONException {
        this.units = json.getString("units");
        JSONArray values = json.getJSONArray("values");
        JSONArray colors = json.getJSONArray("colors");
        this.values = new double[values.length()];
        this.colors = new int[colors.length()];
        // The loop runs for the length of values, so one colour is read per value; an unknown
        // colour string makes Color.parseColor throw IllegalArgumentException.
        for (int i = 0; i < values.length(); i++) {
            this.values[i] = values.getDouble(i);
            this.colors[i] = Color.parseColor(colors.getString(i));
        }
    }
}

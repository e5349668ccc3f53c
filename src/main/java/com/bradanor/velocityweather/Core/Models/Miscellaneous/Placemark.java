package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named place: its city, state and country.
 */
public class Placemark {
    public String city;
    public State state;
    public String country;

    public Placemark(JSONObject json) throws JSONException {
        // City and country are null when absent.
        this.city = json.optString("city", null);
        // A state is made only when "state" is present; its short name may still be null.
        this.state = json.has("state") ? new State(json.getString("state"), json.optString("state_code", null)) : null;
        this.country = json.optString("country", null);
    }

    /** A state by its name, for example "Minnesota", and its short name "MN". */
    public static class State {
        public final String name;
        public final String shortName;

        public State(String name, String shortName) {
            this.name = name;
            this.shortName = shortName;
        }

        public String getShortName() {
            return shortName;
        }

        @NonNull
        @Override
        public String toString() {
            // Gives the full name, for example "Minnesota"; getShortName gives "MN".
            return name;
        }
    }
}

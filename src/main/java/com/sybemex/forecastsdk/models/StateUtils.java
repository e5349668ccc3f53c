/*
 * Turns a US state or territory, given as its full name or its postal abbreviation in any letter
 * case and with spaces around it, into the upper-case two-letter abbreviation. A static table of
 * pairs is folded into a lookup map once, when the class loads. Each call then only normalizes its
 * input and reads that map.
 */
package com.sybemex.forecastsdk.models;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * US state names and their postal abbreviations.
 */
public class StateUtils {
    /**
     * Pairs laid out flat: each even index holds a name and the next index holds its abbreviation,
     * so the length must stay even or the loading loop reads past the end.
     */
    private static final String[] STATES = {
            "Alabama", "AL",
            "Alaska", "AK",
            "Arizona", "AZ",
            "Arkansas", "AR",
            "California", "CA",
            "Colorado", "CO",
            "Connecticut", "CT",
            "Delaware", "DE",
            "District of Columbia", "DC",
            "Florida", "FL",
            "Georgia", "GA",
            "Hawaii", "HI",
            "Idaho", "ID",
            "Illinois", "IL",
            "Indiana", "IN",
            "Iowa", "IA",
            "Kansas", "KS",
            "Kentucky", "KY",
            "Louisiana", "LA",
            "Maine", "ME",
            "Maryland", "MD",
            "Massachusetts", "MA",
            "Michigan", "MI",
            "Minnesota", "MN",
            "Mississippi", "MS",
            "Missouri", "MO",
            "Montana", "MT",
            "Nebraska", "NE",
            "Nevada", "NV",
            "New Hampshire", "NH",
            "New Jersey", "NJ",
            "New Mexico", "NM",
            "New York", "NY",
            "North Carolina", "NC",
            "North Dakota", "ND",
            "Ohio", "OH",
            "Oklahoma", "OK",
            "Oregon", "OR",
            "Pennsylvania", "PA",
            "Puerto Rico", "PR",
            "Rhode Island", "RI",
            "South Carolina", "SC",
            "South Dakota", "SD",
            "Tennessee", "TN",
            "Texas", "TX",
            "Utah", "UT",
            "Vermont", "VT",
            "Virginia", "VA",
            "Washington", "WA",
            "West Virginia", "WV",
            "Wisconsin", "WI",
            "Wyoming", "WY"
    };
    /**
     * Keys are lower-cased names and abbreviations, and both point at the abbreviation: "texas"
     * and "tx" each map to "TX".
     */
    private static final Map<String, String> ABBREVIATIONS = new HashMap<>();

    static {
        for (int i = 0; i < STATES.length; i += 2) {
            // Lower-casing with Locale.US keeps the keys the same on devices whose default locale
            // changes letters such as "I".
            ABBREVIATIONS.put(STATES[i].toLowerCase(Locale.US), STATES[i + 1]);
            ABBREVIATIONS.put(STATES[i + 1].toLowerCase(Locale.US), STATES[i + 1]);
        }
    }

    /** The abbreviation of a state's name or abbreviation; null for anything else, null included. */
    public String getStateAbbr(String state) {
        // Input is trimmed and lower-cased the same way as the keys: " New York " becomes "new
        // york" and returns "NY".
        return state == null ? null : ABBREVIATIONS.get(state.trim().toLowerCase(Locale.US));
    }
}

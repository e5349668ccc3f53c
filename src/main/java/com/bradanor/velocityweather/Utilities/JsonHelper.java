package com.bradanor.velocityweather.Utilities;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

/**
 * Lookups and merges in text product replies of the form {"product":{"data":[...],"meta":{...}}},
 * and the API's coordinates and times.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    /** The first object stored under key, searching nested objects depth first; null if none. */
    public static JSONObject recursiveObjectForKey(JSONObject json, String key) {
        // The key at this level is checked first, so it wins over deeper matches; objects inside
        // arrays are never searched.
        JSONObject found = json.optJSONObject(key);
        if (found != null) {
            return found;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            JSONObject child = json.optJSONObject(keys.next());
            if (child != null) {
                found = recursiveObjectForKey(child, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first page with the data arrays of all pages under topKey joined in page order (pages
     * may arrive in any order; meta.page tells it).
     */
    public static JSONObject mergeDataPages(ArrayList<JSONObject> pages, String topKey) {
        // Sorts the caller's list in place; pages without meta count as page 0 and come first.
        Collections.sort(pages, (a, b) -> Integer.compare(pageNumber(a), pageNumber(b)));
        try {
            // A copy of the lowest page, so its other fields carry over and the input is left
            // unchanged. An empty list throws IndexOutOfBoundsException, which is not caught.
            JSONObject merged = new JSONObject(pages.get(0).toString());
            JSONArray data = new JSONArray();
            for (JSONObject page : pages) {
                // A page without topKey makes the whole merge return null; a page without data
                // adds nothing.
                JSONArray pageData = page.getJSONObject(topKey).optJSONArray("data");
                if (pageData != null) {
                    for (int i = 0; i < pageData.length(); i++) {
                        data.put(pageData.get(i));
                    }
                }
            }
            merged.getJSONObject(topKey).put("data", data);
            return merged;
        } catch (JSONException e) {
            return null;
        }
    }

    /** A GeoJSON [lon, lat] pair as a coordinate. */
    public static LatLng coordinate(JSONArray lonLat) throws JSONException {
        // GeoJSON puts longitude first: [-97.5, 35.4] gives latitude 35.4 and longitude -97.5.
        return new LatLng(lonLat.getDouble(1), lonLat.getDouble(0));
    }

    /** The ISO 8601 time under key (2024-05-01T12:00:00Z, or with an offset); null when absent. */
    public static Date date(JSONObject json, String key) {
        String text = json.optString(key, null);
        // A malformed time throws DateTimeParseException, which is not caught here.
        return text == null ? null : new Date(OffsetDateTime.parse(text).toInstant().toEpochMilli());
    }

    private static int pageNumber(JSONObject page) {
        // The first meta found anywhere in the page supplies its page number.
        JSONObject meta = recursiveObjectForKey(page, "meta");
        return meta == null ? 0 : meta.optInt("page");
    }
}

package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Utilities.JsonHelper;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A named storm's positions in time order: where it was (history) or where it is forecast to go
 * (cone forecast).
 */
public class TropicalTrack {
    public String name;
    public ArrayList<LatLng> track = new ArrayList<>();

    public TropicalTrack(JSONObject json) throws JSONException {
        this.name = json.getString("name");
        JSONArray points = json.getJSONArray("track");
        for (int i = 0; i < points.length(); i++) {
            // name and track are required. Each point keeps only its coordinates, in the reply's
            // order.
            this.track.add(JsonHelper.coordinate(points.getJSONObject(i).getJSONArray("coordinates")));
        }
    }

    /** The track of the storm with this name, or null. */
    public static <T extends TropicalTrack> T named(List<T> tracks, String name) {
        for (T track : tracks) {
            // Exact, case-sensitive match. With duplicate names the first wins, and a null name
            // never matches.
            if (track.name.equals(name)) {
                return track;
            }
        }
        return null;
    }
}

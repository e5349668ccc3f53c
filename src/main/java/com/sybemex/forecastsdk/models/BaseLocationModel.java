package com.sybemex.forecastsdk.models;

import android.location.Location;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.models.Legacy.BSLocationModel_v1;

import org.json.JSONObject;

import java.util.UUID;

/**
 * A place the SDK keeps: an Android Location with a lasting identity.
 */
public class BaseLocationModel extends Location {
    private static final transient String Key_UUID = "UUID";

    private final String uuid;

    /** A null uuid gets a new random one. */
    public BaseLocationModel(String uuid) {
        // Every place reports this same provider string.
        super("BaronForecast");
        this.uuid = uuid != null ? uuid : UUID.randomUUID().toString();
    }

    public BaseLocationModel(JsonObject json, JsonDeserializationContext context) {
        // A missing or JSON-null "UUID" entry yields a fresh random uuid, so such a place equals
        // no place read before.
        this(uuidOf(json));
    }

    public BaseLocationModel(BSLocationModel_v1 legacyLoc) {
        // The legacy record carries no uuid, so a converted favourite always gets a new random
        // one; its coordinates and name are not taken here.
        this((String) null);
    }

    private static String uuidOf(JsonObject json) {
        JsonElement e = json.get(Key_UUID);
        return e != null && !e.isJsonNull() ? e.getAsString() : null;
    }

    public String getUuid() {
        return uuid;
    }

    /** Saves the favourites; the device location saves itself elsewhere. */
    public void save() {
        BSFavLocManager.getInstance().save();
    }

    /** Takes what the alerts server returned for this place; subclasses read their parts. */
    public void updateWithData(JSONObject json) {
    }

    public boolean hasValidCoordinates() {
        // Always true at this level.
        return true;
    }

    // A place is itself whatever its coordinates; Location would compare the fix fields.
    @Override
    public boolean equals(Object other) {
        return other instanceof BaseLocationModel && ((BaseLocationModel) other).uuid.equals(uuid);
    }

    @Override
    public int hashCode() {
        // Matches equals: both rest only on the uuid, which the constructor never leaves null.
        return uuid.hashCode();
    }
}

/*
 * Extends the weather model of a place with its alert subscriptions, a map from alert type uuid to
 * BSSubscription. The map is read from the saved JSON when a stored place is rebuilt. It is
 * replaced from the server's record by updateWithData. ServerApi.locationBody reads it back to
 * send the chosen types. initOnServer and updateOnServer adapt a plain CompletionHandler to the
 * post handler that ServerApi expects.
 */
package com.sybemex.forecastsdk.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sybemex.forecastsdk.controllers.ServerApi;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.interfaces.PostCompletionHandler;
import com.sybemex.forecastsdk.models.Legacy.BSLocationModel_v1;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A place registered on the alerts server, with the alert types it is subscribed to. The server
 * answers a registration with those subscriptions, so a place that has them is registered.
 */
public class BSAlertsLocationModel extends BSWeatherLocationModel {
    private static final transient String Key_Subscriptions = "Subscriptions";

    /**
     * Keyed by each subscription's uuid; it stays empty until the server's record has been read,
     * which is what isRegisteredOnServer checks.
     */
    private HashMap<String, BSSubscription> subscriptions = new HashMap<>();

    public BSAlertsLocationModel(final LatLng coordinate, final String uuid, final String namePartOne, final String namePartTwo) {
        super(coordinate, uuid, namePartOne, namePartTwo);
    }

    public BSAlertsLocationModel(final JsonObject json, final JsonDeserializationContext context) {
        super(json, context);
        JsonElement e = json.get(Key_Subscriptions);
        if (e != null && !e.isJsonNull()) {
            // Gson needs the TypeToken to know the map's value type; without it the entries would
            // not come back as BSSubscription.
            HashMap<String, BSSubscription> saved = new Gson().fromJson(e, new TypeToken<HashMap<String, BSSubscription>>(){}.getType());
            subscriptions.putAll(saved);
        }
    }

    /**
     * Built from an older stored format; it starts with no subscriptions, so it counts as
     * unregistered.
     */
    public BSAlertsLocationModel(final BSLocationModel_v1 legacyLoc) {
        super(legacyLoc);
    }

    public HashMap<String, BSSubscription> getSubscriptionMap() {
        return subscriptions;
    }

    public boolean isRegisteredOnServer() {
        return !subscriptions.isEmpty();
    }

    public void initOnServer(CompletionHandler completionHandler) {
        ServerApi.getInstance().registerLocation(this, toPostHandler(completionHandler));
    }

    public void updateOnServer(CompletionHandler completionHandler) {
        ServerApi.getInstance().updateLocation(this, toPostHandler(completionHandler));
    }

    /** Reads the subscriptions from the server's record of this place. */
    @Override
    public void updateWithData(JSONObject json) {
        super.updateWithData(json);
        JSONArray list = json.optJSONArray("subscriptions");
        // A record without a subscriptions array keeps the current map, so a partial reply does
        // not wipe the user's choices.
        if (list == null) {
            return;
        }
        // Otherwise the map is rebuilt from scratch; a later item with the same uuid replaces an
        // earlier one.
        subscriptions.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            BSSubscription subscription = new BSSubscription(item.optString("uuid"), item.optString("category"),
                    item.optString("alert_title"), item.optString("description"), item.optBoolean("subscribed"));
            subscriptions.put(subscription.getUuid(), subscription);
        }
    }

    /**
     * The reply body is dropped. completionHandler must not be null, since both callbacks call it
     * without a check.
     */
    private static PostCompletionHandler toPostHandler(final CompletionHandler completionHandler) {
        return new PostCompletionHandler() {
            @Override
            public void onPostCompleted(JSONObject response) {
                completionHandler.onSuccess();
            }

            @Override
            public void onPostFailed(Throwable error) {
                completionHandler.onFailure(error);
            }
        };
    }
}

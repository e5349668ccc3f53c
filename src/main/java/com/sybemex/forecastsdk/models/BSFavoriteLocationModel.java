/*
 * A place the user saved; it adds nothing to BSLocationModel, and its three constructors forward
 * to the parent unchanged.
 */
package com.sybemex.forecastsdk.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.sybemex.forecastsdk.models.Legacy.BSLocationModel_v1;

/**
 * A place the user saved; BSFavLocManager keeps the list.
 */
public class BSFavoriteLocationModel extends BSLocationModel {
    public BSFavoriteLocationModel(final LatLng coordinate, final String uuid, final String namePartOne, final String namePartTwo) {
        super(coordinate, uuid, namePartOne, namePartTwo);
    }

    /**
     * Rebuilds a saved place from its stored JSON.
     */
    public BSFavoriteLocationModel(final JsonObject json, final JsonDeserializationContext context) {
        super(json, context);
    }

    /**
     * Converts a place stored in an older format.
     */
    public BSFavoriteLocationModel(final BSLocationModel_v1 legacyLoc) {
        super(legacyLoc);
    }
}

/*
 * Rebuilds the saved list of v1 location models from a private shared-preferences file. The stored
 * value is JSON whose locations member is itself a JSON string, so load_v1_models parses twice.
 * The first parse fills SaveDataObject_v1, and the second turns its locations string into a list,
 * with toLocationModel registered to build each entry from its JSON object.
 */
package com.sybemex.forecastsdk.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import com.sybemex.forecastsdk.models.Legacy.BSLocationModel_v1;
import com.sybemex.forecastsdk.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads the legacy v1 location models from shared preferences into memory.
 */
public class LegacyLocationLoader {
    private static final String klogTag = "BSCombo! LegacyLocLoader";
    /**
     * Package-private result of load_v1_models. It is assigned only after the inner parse returns,
     * so a missing key or an earlier failure leaves its previous value.
     */
    List<BSLocationModel_v1> locations;

    /**
     * Has the JsonDeserializer signature so it can be passed as a method reference. The type and
     * context arguments are ignored, and an entry that is not a JSON object makes getAsJsonObject
     * throw.
     */
    private static BSLocationModel_v1 toLocationModel(JsonElement element, Type type, JsonDeserializationContext context)
    {
        final JsonObject jsonObject = element.getAsJsonObject();
        return new BSLocationModel_v1(jsonObject);
    }

    public void load_v1_models(Context context) {
        try
        {
            Logger.iLog(klogTag, "Begin Loading v1 models", context);
            SharedPreferences prefs = context.getSharedPreferences("BaronFavLocations", Context.MODE_PRIVATE);

            String loadedModel = prefs.getString("locations", null);
            if(loadedModel == null) {
                return;
            }
            Logger.iLog(klogTag, "Legacy locations shared prefs found", context);
            Gson gson = null;
            // Each stored location is built from its JSON object
            JsonDeserializer<BSLocationModel_v1> deserializer = LegacyLocationLoader::toLocationModel;
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(BSLocationModel_v1.class, deserializer);
            gson = gsonBuilder.create();
            SaveDataObject_v1 returnedDataObj = gson.fromJson(loadedModel, SaveDataObject_v1.class);
            Type locs = new TypeToken<List<BSLocationModel_v1>>() {}.getType();
            locations = gson.fromJson(returnedDataObj.locations, locs);
            Logger.iLog(klogTag, "Done Loading v1 - " + locations.size(), context);
        }
        catch (Exception e) {
            Logger.iLog(klogTag, "Exception Loading V1 - " + e.toString(), context);
            // The try block throws only unchecked exceptions, so this rethrow compiles without a
            // throws clause, and callers receive the original exception after it is logged.
            throw e;
        }
    }

    /**
     * Gson fills these public fields by name from the outer JSON, reaching the private constructor
     * reflectively.
     */
    public static class SaveDataObject_v1 implements Serializable {
        public String locations;
        public String version;
        public String activeLocation;

        private SaveDataObject_v1() {}
    }
}

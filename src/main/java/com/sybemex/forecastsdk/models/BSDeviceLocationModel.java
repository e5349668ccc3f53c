/*
 * Models the device's own position: it adds a system on/off flag and a manual one to
 * BSLocationModel, and saves through BSDeviceManager. The nested serializer writes the model to
 * JSON under the same keys the JsonObject constructors read, so serialized output can be read
 * back. The serializer doesn't write the time zone or postal code, so a reloaded model looks its
 * time zone up again.
 */
package com.sybemex.forecastsdk.models;

import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.models.Legacy.BSLocationModel_v1;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

public class BSDeviceLocationModel extends BSLocationModel implements Serializable {

     // SERIALIZER FOR DEVICE LOCATION MODEL //
    public static class BSDeviceModelSerializer implements JsonSerializer<BSDeviceLocationModel> {

        @Override
        public JsonElement serialize(final BSDeviceLocationModel bsDeviceLocationModel,
                                     Type type, JsonSerializationContext context) {

            Gson gson = new Gson();

            JsonObject result = new JsonObject();
            result.addProperty(Key_UUID, bsDeviceLocationModel.getUuid());
            result.addProperty(Key_NickName, bsDeviceLocationModel.getNickName());
            result.addProperty(Key_ActualName, bsDeviceLocationModel.getActualName());
            result.addProperty(Key_Latitude, bsDeviceLocationModel.getLatitude());
            result.addProperty(Key_Longitude, bsDeviceLocationModel.getLongitude());
            result.addProperty(Key_State, bsDeviceLocationModel.getState());
            result.addProperty(Key_Country, bsDeviceLocationModel.getCountry());
            result.addProperty(Key_Address, bsDeviceLocationModel.getStreetAddress());
            result.addProperty(Key_City, bsDeviceLocationModel.getCity());
            result.addProperty(Key_Enabled, bsDeviceLocationModel.getUserSystemEnabled());
            result.addProperty(Key_Enabled_Manual, bsDeviceLocationModel.getUserManualEnabled());

            JsonElement subscriptionsJson =
                    gson.toJsonTree(bsDeviceLocationModel.getSubscriptionMap(), new TypeToken<HashMap<String, BSSubscription>>(){}.getType());

            result.add(Key_Subscriptions, subscriptionsJson);

            return result;
        }
    }

    /**
     * These must match the keys BSCoreLocationModel reads, or a saved device location loses its
     * names, coordinates and address when it is read back.
     */
    private static final transient String Key_Latitude = "Lat";
    private static final transient String Key_Longitude = "Lon";
    private static final transient String Key_NickName = "DisplayName";
    private static final transient String Key_ActualName = "ActualName";
    private static final transient String Key_State = "State";
    private static final transient String Key_City = "City";
    private static final transient String Key_Country = "Country";
    private static final transient String Key_Address = "Address";
    private static final transient String Key_UUID = "UUID";
    private static final transient String Key_Enabled = "Enabled";
    private static final transient String Key_Enabled_Manual = "EnabledManual";
    private static final transient String Key_Subscriptions = "Subscriptions";
    private static final transient String Key_AlertsActive = "on";

    /**
     * Both flags start true, and a location counts as enabled only while both are true.
     */
    private Boolean userSystemEnabled = true;

    private Boolean userManualEnabled = true;

    public Boolean shouldInitializeOnServer = true;
    public boolean shouldNotifyDeviceLocationEnabled = false;

    @Override
    public Boolean isDeviceLocation() {
        return true;
    }

    public BSDeviceLocationModel(final double lat, final double lon,
                                 final String uuid, final String name) {
        this(new LatLng(lat, lon), uuid, name, name);
        userSystemEnabled = true;
    }

    public BSDeviceLocationModel(final double lat, final double lon ) {
        this(lat, lon, null, null);
        userSystemEnabled = true;
    }

    public BSDeviceLocationModel(LatLng coordinate, String uuid, String namePartOne, String namePartTwo) {
        super(coordinate, uuid, namePartOne, namePartTwo);
        userSystemEnabled = true;
    }


    /**
     * Missing or JSON-null flags read as true, so JSON without these keys loads as enabled.
     */
    public BSDeviceLocationModel(final JsonObject json, final JsonDeserializationContext context) {
        super( json, context );

        userSystemEnabled = true;

        JsonElement e = json.get(Key_Enabled);
        JsonElement d = json.get(Key_Enabled_Manual);

        if (e != null  && !e.isJsonNull()) {
            userSystemEnabled = e.getAsBoolean();
        } else {
            userSystemEnabled = true;
        }

        if (d != null  && !d.isJsonNull()) {
            userManualEnabled = d.getAsBoolean();
        } else {
            userManualEnabled = true;
        }
    }

    public BSDeviceLocationModel(final BSLocationModel_v1 legacyLoc) {
        super(legacyLoc);
    }

    /**
     * Example: system true and manual false give false. Unboxing throws NullPointerException if
     * either Boolean was set to null through a setter.
     */
    public Boolean getUserEnabled() {
        return userSystemEnabled && userManualEnabled;
    }

    /**
     * Sets only the system flag, so getUserEnabled can still return false while the manual flag is
     * off.
     */
    public void setUserEnabled(Boolean userEnabled) {
        this.userSystemEnabled = userEnabled;
    }

    public Boolean getUserManualEnabled() {
        return userManualEnabled;
    }

    public void setUserManualEnabled(Boolean userManualEnabled) {
        this.userManualEnabled = userManualEnabled;
    }

    public Boolean getUserSystemEnabled() {
        return userSystemEnabled;
    }

    @Override
    public void save() {
        BSDeviceManager.getInstance().save();
    }

}

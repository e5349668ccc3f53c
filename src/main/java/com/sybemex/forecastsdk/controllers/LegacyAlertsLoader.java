/*
 * Reads a notification record saved as JSON in a private shared-preferences file and copies its
 * fields into the ServerApi singleton. load fetches the string under "notification_manager" and
 * builds a Gson instance with NotificationManagerDataDeserializer registered. That deserializer
 * hands the JSON object to the NotificationManagerData constructor, which fills each field from a
 * descriptive key or, failing that, a single-letter key. load then pushes the non-null fields into
 * ServerApi and returns whether a subscription id was found.
 */
package com.sybemex.forecastsdk.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import com.sybemex.forecastsdk.utils.Assert;
import com.sybemex.forecastsdk.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class LegacyAlertsLoader {
    private static final String kLogTag = "BSCombo! LegacyLoader";

    /**
     * Holds the parsed record. load reads its private fields directly, which Java allows because
     * the class is nested in LegacyAlertsLoader. A string field whose keys are both absent stays
     * null.
     */
    public static class NotificationManagerData implements Serializable {
        private String subscriptionId;
        private boolean loggedIn = false;
        private String appKey;
        private String sharedSecret;
        private String deviceToken;
        private String sharedAccessKey;
        private String sharedAccessKeySecret;

        /**
         * Each field is looked up under its descriptive key first, and under its single-letter key
         * only when the descriptive key is absent, so the descriptive key wins when both exist:
         * {"deviceToken":"x","b":"y"} yields deviceToken "x". For {"c":"abc","i":true} the result
         * is subscriptionId "abc", loggedIn true and every other string null. A present value that
         * getAsString or getAsBoolean cannot convert, such as a nested object, makes the
         * constructor throw. The context argument is only checked against null and is not used
         * otherwise.
         */
        public NotificationManagerData(JsonObject json, JsonDeserializationContext context) {
            Assert.assertTrue("NotificationManagerData initialized with a null json object.", json != null);
            Assert.assertTrue("NotificationManagerData initialized with a null context.", context != null);

            JsonElement deviceToken = json.get("deviceToken");
            if (deviceToken != null) {
                this.deviceToken = deviceToken.getAsString();
            } else {
                deviceToken = json.get("b");
                if (deviceToken != null) {
                    this.deviceToken = deviceToken.getAsString();
                }
            }

            JsonElement subscriptionId = json.get("subscriptionId");
            if (subscriptionId != null) {
                this.subscriptionId = subscriptionId.getAsString();
            } else {
                subscriptionId = json.get("c");
                if (subscriptionId != null) {
                    this.subscriptionId = subscriptionId.getAsString();
                }
            }

            // Unlike the string fields, loggedIn keeps its false default when neither of its keys
            // is present.
            JsonElement loggedIn = json.get("loggedIn");
            if (loggedIn != null) {
                this.loggedIn = loggedIn.getAsBoolean();
            } else {
                loggedIn = json.get("i");
                if (loggedIn != null) {
                    this.loggedIn = loggedIn.getAsBoolean();
                }
            }

            JsonElement appKey = json.get("appKey");
            if (appKey != null) {
                this.appKey = appKey.getAsString();
            } else {
                appKey = json.get("d");
                if (appKey != null) {
                    this.appKey = appKey.getAsString();
                }
            }

            JsonElement sharedSecret = json.get("sharedSecret");
            if (sharedSecret != null) {
                this.sharedSecret = sharedSecret.getAsString();
            } else {
                sharedSecret = json.get("e");
                if (sharedSecret != null) {
                    this.sharedSecret = sharedSecret.getAsString();
                }
            }

            JsonElement sharedAccessKey = json.get("sharedAccessKey");
            if (sharedAccessKey != null) {
                this.sharedAccessKey = sharedAccessKey.getAsString();
            } else {
                sharedAccessKey = json.get("f");
                if (sharedAccessKey != null) {
                    this.sharedAccessKey = sharedAccessKey.getAsString();
                }
            }

            JsonElement sharedAccessKeySecret = json.get("sharedAccessKeySecret");
            if (sharedAccessKeySecret != null) {
                this.sharedAccessKeySecret = sharedAccessKeySecret.getAsString();
            } else {
                sharedAccessKeySecret = json.get("g");
                if (sharedAccessKeySecret != null) {
                    this.sharedAccessKeySecret = sharedAccessKeySecret.getAsString();
                }
            }
        }
    }

    /**
     * Registered for NotificationManagerData in load, so Gson builds the record through the
     * two-key constructor rather than by filling fields reflectively. The cast assumes the stored
     * JSON is an object; a top-level array or primitive fails here with a ClassCastException, not
     * a Gson exception.
     */
    public static class NotificationManagerDataDeserializer implements JsonDeserializer<NotificationManagerData> {
        @Override
        public NotificationManagerData deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            JsonObject json = (JsonObject)element;

            return new NotificationManagerData(json, context);
        }
    }

    /**
     * Returns true only when the string parses to a record that carries a subscription id. A
     * missing or empty stored string, a Gson parse error, a null result or an absent subscription
     * id returns false. On the missing-subscription path, false is returned before any ServerApi
     * setter runs.
     */
    public boolean load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.sybemex.bsalerts.bsalerts", Context.MODE_PRIVATE);
        if (prefs == null) {
            Logger.iLog(kLogTag, "LegacyAlertsLoader shared prefs not found", context);
            return false;
        }
        // The empty-string default lets a single length check cover both a missing key and a
        // stored empty value.
        String loadedModel = prefs.getString("notification_manager", "");
        if (loadedModel == null || loadedModel.length() == 0) {
            Logger.iLog(kLogTag, "LegacyAlertsLoader shared prefs found, primary key not found", context);
            return false;
        }
        NotificationManagerData notificationData = null;
        Gson gson;
        try
        {
            GsonBuilder gsonBuilder = new GsonBuilder();
            NotificationManagerDataDeserializer notificationDeserializer = new NotificationManagerDataDeserializer();
            gsonBuilder.registerTypeAdapter(NotificationManagerData.class, notificationDeserializer);
            gson = gsonBuilder.create();
            Type type = new TypeToken<NotificationManagerData>(){}.getType();
            notificationData = gson.fromJson(loadedModel, type);
        }
        catch(JsonSyntaxException e) //explicit exception first
        {
            Logger.iLog(kLogTag, "NotificationManager failed to load. JsonSyntaxException: " + e.getMessage(), context);
            e.printStackTrace();
            return false;
        }
        catch(JsonParseException e)
        {
            // JsonSyntaxException extends JsonParseException, so its catch must come before this
            // one; in the reverse order the code would not compile.
            Logger.iLog(kLogTag, "NotificationManager failed to load. JsonParseException: " + e.getMessage(), context);
            e.printStackTrace();
            return false;
        }

        if (notificationData != null) {
            Logger.iLog(kLogTag, "Legacy alert data loaded", context);
            if (notificationData.subscriptionId != null) {
                Logger.iLog(kLogTag, "Subscription ID found: " + notificationData.subscriptionId, context);
                ServerApi.getInstance().setSubscriptionId(notificationData.subscriptionId);
                // This marks alerts active, but the setAlertsActive call after the optional fields
                // replaces it with the stored loggedIn value, so the final state follows loggedIn.
                ServerApi.getInstance().setAlertsActive(true);
            } else {
                return false;
            }
            // The remaining fields are optional. Each one is pushed to ServerApi only when
            // present, so an absent field leaves whatever ServerApi already holds.
            if (notificationData.deviceToken != null) {
                Logger.iLog(kLogTag, "Device token found: " + notificationData.deviceToken, context);
                ServerApi.getInstance().setDeviceToken(notificationData.deviceToken);
            }
            if (notificationData.appKey != null) {
                Logger.iLog(kLogTag, "App Key found: " + notificationData.appKey, context);
                ServerApi.getInstance().setAppKey(notificationData.appKey);
            }
            if (notificationData.sharedSecret != null) {
                Logger.iLog(kLogTag, "Shared Secret found", context);
                ServerApi.getInstance().setSharedSecret(notificationData.sharedSecret);
            }
            if (notificationData.sharedAccessKey != null) {
                Logger.iLog(kLogTag, "Shared Access Key found: " + notificationData.sharedAccessKey, context);
                ServerApi.getInstance().setSharedAccessKey(notificationData.sharedAccessKey);
            }
            if (notificationData.sharedAccessKeySecret != null) {
                Logger.iLog(kLogTag, "Shared Access Key Secret found", context);
                ServerApi.getInstance().setSharedAccessKeySecret(notificationData.sharedAccessKeySecret);
            }
            ServerApi.getInstance().setAlertsActive(notificationData.loggedIn);
            Logger.iLog(kLogTag, "Logged in is: " + notificationData.loggedIn, context);

            return true;
        } else {
            Logger.iLog(kLogTag, "LegacyAlertsLoader failed to load. First run?", context);
            return false;
        }
    }
}

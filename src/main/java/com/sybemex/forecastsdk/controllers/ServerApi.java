/*
 * Keeps the device's alerts-server state in one shared instance and turns calls into HTTP requests
 * on a Volley queue. A request method builds a JSON body, url() builds the address from a key and
 * a path, and send() queues the request with a listener object. The static reply methods then
 * parse the body and call the caller's handler. The subscription and access-key replies write new
 * fields back under the object's lock and save them at once. subscribeIfNeeded loads the saved
 * state first. Every signed request needs the access key and secret to be in place already.
 */
package com.sybemex.forecastsdk.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bradanor.velocityweather.Core.Client.Credential;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.interfaces.AccessKeysCompletionHandler;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.interfaces.PostCompletionHandler;
import com.sybemex.forecastsdk.models.BSAlertsLocationModel;
import com.sybemex.forecastsdk.models.BSSubscription;
import com.sybemex.forecastsdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Client of the alerts server (host setting alertsHostName): the device's subscription with its
 * access key, and the places registered for alerts. Its state is kept in private
 * SharedPreferences; the first load takes over what an older build saved (LegacyAlertsLoader).
 * Requests are signed with the subscription's access key; replies arrive on the main thread.
 */
public class ServerApi {
    private static final String TAG = "BaronForecast:ServerApi";
    /**
     * The preferences file, and the single key under which the whole state is stored as one Gson
     * JSON string.
     */
    private static final String SHARED_PREF = "BaronAlertsServer";
    private static final String SHARED_PREF_STATE = "state";
    /** The user's quiet times for alerts, set on the add-location screens. */
    public static final String QUIET_PREFS = "BaronAlertsQuietTimes";
    /**
     * Keys within QUIET_PREFS: a boolean switch, then start and end as int minutes after midnight,
     * so 22:00 is stored as 1320.
     */
    public static final String QUIET_ENABLED = "enabled";
    public static final String QUIET_START = "start";
    public static final String QUIET_END = "end";

    /** Receives the body of a reply, or null when the request failed. */
    public interface RequestTaskListener {
        void requestCompleted(String response);
    }

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile ServerApi instance;

    /**
     * Private so that getInstance is the only way in; Gson still builds throwaway copies through
     * it in load().
     */
    private ServerApi() {
    }

    /**
     * Gson writes every non-transient instance field into the saved JSON, so a field added here is
     * also saved; it comes back only if load() copies it too.
     */
    private String subscriptionId;
    /**
     * Boxed, so state read back from JSON that lacks this field can be null; isAlertsActive treats
     * null as false.
     */
    private Boolean alertsActive = false;
    private String deviceToken;
    private String appKey;
    private String sharedSecret;
    private String sharedAccessKey;
    private String sharedAccessKeySecret;
    /**
     * Transient and static members stay out of the JSON: loaded records that load() has run on
     * this instance, and queue is built on the first send.
     */
    private transient boolean loaded = false;
    private transient RequestQueue queue;

    public static ServerApi getInstance() {
        // Checks once without the lock and again inside it, so two threads racing here build only
        // one instance.
        if (instance == null) {
            synchronized (ServerApi.class) {
                if (instance == null) {
                    instance = new ServerApi();
                }
            }
        }
        return instance;
    }

    /** Reads the saved state; with none saved, takes over an older build's. */
    public synchronized void load() {
        Context context = ApplicationContextManager.getInstance().getAppContext();
        String saved = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).getString(SHARED_PREF_STATE, null);
        // Marked before reading, so subscribeIfNeeded calls load only once per process.
        loaded = true;
        if (saved != null) {
            // Gson fills a separate object, and its fields are copied one by one into the shared
            // instance, so references that others already hold stay valid.
            ServerApi state = new Gson().fromJson(saved, ServerApi.class);
            subscriptionId = state.subscriptionId;
            alertsActive = state.alertsActive;
            deviceToken = state.deviceToken;
            appKey = state.appKey;
            sharedSecret = state.sharedSecret;
            sharedAccessKey = state.sharedAccessKey;
            sharedAccessKeySecret = state.sharedAccessKeySecret;
        } else if (new LegacyAlertsLoader().load(context)) {
            save();
        }
    }

    /**
     * Writes every persisted field as one JSON string; apply() updates memory at once and writes
     * to disk in the background.
     */
    public synchronized void save() {
        Context context = ApplicationContextManager.getInstance().getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putString(SHARED_PREF_STATE, new Gson().toJson(this));
        editor.apply();
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public boolean isAlertsActive() {
        return alertsActive != null && alertsActive;
    }

    /**
     * Setters change memory only; call save() to keep the change.
     */
    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setAlertsActive(Boolean alertsActive) {
        this.alertsActive = alertsActive;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSharedSecret(String sharedSecret) {
        this.sharedSecret = sharedSecret;
    }

    public void setSharedAccessKey(String sharedAccessKey) {
        this.sharedAccessKey = sharedAccessKey;
    }

    public void setSharedAccessKeySecret(String sharedAccessKeySecret) {
        this.sharedAccessKeySecret = sharedAccessKeySecret;
    }

    // ---- Requests ---- //

    /**
     * Subscribes this device with the app key and shared secret, unless it is subscribed or they
     * are not known yet. The reply carries the subscription and its access key; alerts are then
     * active.
     */
    public void subscribeIfNeeded(CompletionHandler completionHandler) {
        // The first call reads the saved state, so a subscription saved in an earlier run stops a
        // second subscribe.
        if (!loaded) {
            load();
        }
        // Stops when already subscribed, or when appKey or sharedSecret is still unset. With both
        // set, a fresh install sends the request once, and the subscription_id stored from the
        // reply stops later calls.
        if (subscriptionId != null || appKey == null || sharedSecret == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("open_shared_key_secret", sharedSecret);
            // The server gets an empty string, rather than no field, when no push token is known
            // yet.
            body.put("device_token", deviceToken == null ? "" : deviceToken);
            body.put("platform", "android");
        } catch (JSONException e) {
            // put only fails on a null key or a non-finite number, which these fixed keys and
            // string values can't produce, so a failure is treated as a programming error.
            throw new IllegalStateException(e);
        }
        // Unsigned, with the app key in the path, because the access key that signs later requests
        // arrives in this reply.
        send(Request.Method.POST, url(appKey, "subscriptions", false), body,
                new CompletionResponseListener(this, completionHandler, deviceToken, 0));
    }

    public void registerLocation(BSAlertsLocationModel location, PostCompletionHandler handler) {
        // Same body as updateLocation; only the HTTP method differs, POST here and PUT there.
        send(Request.Method.POST, url(sharedAccessKey, "locations", true), locationBody(location),
                new AlertsLocationResponseListener(this, handler, location, 0));
    }

    public void updateLocation(BSAlertsLocationModel location, PostCompletionHandler handler) {
        send(Request.Method.PUT, url(sharedAccessKey, "locations", true), locationBody(location),
                new AlertsLocationResponseListener(this, handler, location, 1));
    }

    /** The alert types that a place can be subscribed to: {"alert_types": [...]}. */
    public void getAlertTypes(PostCompletionHandler handler) {
        // A GET still carries an empty JSON object as its body through send().
        send(Request.Method.GET, url(sharedAccessKey, "alert_types", true), new JSONObject(),
                new PostResponseListener(this, handler, 0));
    }

    /** Gives the subscription new access keys; later requests are signed with them. */
    public void updateAccessKeys(String key, String secret, AccessKeysCompletionHandler handler) {
        JSONObject body = new JSONObject();
        try {
            body.put("key", key);
            body.put("secret", secret);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Signed with the keys in use now, since the new ones are stored only once a reply has
        // been read.
        send(Request.Method.PUT, url(sharedAccessKey, "keys", true), body, new MapOrKeysResponseListener(this, handler, 1));
    }

    /**
     * subscription_id is null before subscribing, and org.json's put with a null value removes the
     * key, so the field is then absent from the body.
     */
    private JSONObject locationBody(BSAlertsLocationModel location) {
        JSONObject body = new JSONObject();
        try {
            body.put("uuid", location.getUuid());
            body.put("subscription_id", subscriptionId);
            body.put("name", location.getActualName());
            // location_value is a JSON string, not a nested object, with longitude before
            // latitude: a place at latitude 40.0, longitude -105.0 sends
            // {"coordinates":[-105.0,40.0]} as text.
            body.put("location_value", new JSONObject().put("coordinates",
                    new org.json.JSONArray().put(location.getLongitude()).put(location.getLatitude())).toString());
            // The alert types chosen for the place, once it has them.
            if (!location.getSubscriptionMap().isEmpty()) {
                // Only types switched on are sent. A map with every type off sends an empty array,
                // while an empty map sends no subscriptions key at all.
                org.json.JSONArray chosen = new org.json.JSONArray();
                for (BSSubscription subscription : location.getSubscriptionMap().values()) {
                    if (subscription.isSubscribed()) {
                        chosen.put(subscription.getUuid());
                    }
                }
                body.put("subscriptions", chosen);
            }
            // Quiet times, minutes of the day, when the user has switched them on.
            SharedPreferences quiet = ApplicationContextManager.getInstance().getAppContext()
                    .getSharedPreferences(QUIET_PREFS, Context.MODE_PRIVATE);
            // The defaults apply when the switch is on but no time was stored: 22*60 = 1320
            // (22:00) and 7*60 = 420 (07:00).
            if (quiet.getBoolean(QUIET_ENABLED, false)) {
                body.put("quiet_start", quiet.getInt(QUIET_START, 22 * 60));
                body.put("quiet_end", quiet.getInt(QUIET_END, 7 * 60));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return body;
    }

    /** http://{alertsHost}/v1/{key}/{path}, signed with the access key when asked. */
    private String url(String key, String path, boolean signed) {
        Context context = ApplicationContextManager.getInstance().getAppContext();
        String url = "http://" + context.getString(R.string.alertsHostName) + "/v1/" + key + "/" + path;
        if (!signed) {
            return url;
        }
        try {
            // The signature always comes from the stored access key and secret, whatever key went
            // into the path, and it forms the whole query string.
            return url + "?" + new Credential().getSignature(sharedAccessKey, sharedAccessKeySecret);
        } catch (SignatureException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(int method, String url, final JSONObject body, RequestTaskListener listener) {
        // Created lazily on first use and reused for every later request.
        if (queue == null) {
            queue = Volley.newRequestQueue(ApplicationContextManager.getInstance().getAppContext());
        }
        // One object serves as both the success and the error listener of the request.
        VolleyResponseListener volleyListener = new VolleyResponseListener(listener);
        // StringRequest sends no body of its own, so these overrides send the JSON as UTF-8 with a
        // JSON content type.
        queue.add(new StringRequest(method, url, volleyListener, volleyListener) {
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public byte[] getBody() {
                return body.toString().getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    // ---- Replies, by the listener that carries them ---- //

    public static void onVolleyResponse(RequestTaskListener listener, String response) {
        // The raw body is passed on untouched; parsing happens in the reply methods below.
        listener.requestCompleted(response);
    }

    public static void onVolleyError(RequestTaskListener listener, VolleyError error) {
        // Logs the HTTP status when the server answered, otherwise the error's own text, such as a
        // timeout. The listener then sees null, which parse() turns into a failure.
        String status = error.networkResponse == null ? String.valueOf(error) : String.valueOf(error.networkResponse.statusCode);
        Logger.eLog(TAG, "Request failed: " + status, null);
        listener.requestCompleted(null);
    }

    /**
     * Gives null both for a failed request and for a body that is not a JSON object, such as an
     * array or plain text, so callers handle all of these as one failure.
     */
    private static JSONObject parse(String response) {
        if (response == null) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A fresh exception each time; it carries no status, which is only logged.
     */
    private static Exception failure() {
        return new Exception("The alerts server did not accept the request");
    }

    /** The subscription: its id and access key. */
    public static void handleCompletionResponse(ServerApi api, CompletionHandler handler, String value, String response) {
        JSONObject json = parse(response);
        if (json == null) {
            if (handler != null) handler.onFailure(failure());
            return;
        }
        // Uses the instance lock, the same one held by load() and save(), so a concurrent load
        // can't mix old and new fields.
        synchronized (api) {
            // optString gives an empty string for an absent key, so any reply that parses as an
            // object stores non-null values here and marks alerts active.
            api.subscriptionId = json.optString("subscription_id");
            api.sharedAccessKey = json.optString("key");
            api.sharedAccessKeySecret = json.optString("secret");
            api.alertsActive = true;
            api.save();
        }
        // The handler hears only after the state is saved; a null handler is allowed on this path.
        if (handler != null) handler.onSuccess();
    }

    public static void processCompletionResponse(ServerApi api, CompletionHandler handler, String value, String response) {
        // Forwards unchanged to handleCompletionResponse.
        handleCompletionResponse(api, handler, value, response);
    }

    public static void handlePostCompletionResponse(ServerApi api, PostCompletionHandler handler, String value, String response) {
        // Only the reply body is used; api and value are ignored.
        deliverPost(handler, response);
    }

    public static void onCompletionRequestCompleted(CompletionHandler handler, String response) {
        // Unlike the JSON paths, any non-null body counts as success here, even one that isn't
        // JSON. handler must not be null.
        if (response == null) {
            handler.onFailure(failure());
        } else {
            handler.onSuccess();
        }
    }

    public static void onTaskCompleted(ServerApi api, CompletionHandler handler, Task task) {
        if (task.isSuccessful()) {
            handler.onSuccess();
        } else {
            // For a Play services Task, the task's own exception is passed on; it is null when the
            // task was cancelled.
            handler.onFailure(task.getException());
        }
    }

    /** A place's record: the model takes its subscriptions. */
    public static void completeAlertsLocationRequest(ServerApi api, PostCompletionHandler handler, BSAlertsLocationModel model, String response) {
        JSONObject json = parse(response);
        if (json == null) {
            handler.onPostFailed(failure());
            return;
        }
        // The model is updated before the handler hears, so the handler can read the new
        // subscriptions from it.
        model.updateWithData(json);
        handler.onPostCompleted(json);
    }

    public static void finishAlertsLocationRequest(ServerApi api, PostCompletionHandler handler, BSAlertsLocationModel model, String response) {
        // This and the next two methods forward unchanged to completeAlertsLocationRequest.
        completeAlertsLocationRequest(api, handler, model, response);
    }

    public static void handleAlertsLocationResponse(ServerApi api, PostCompletionHandler handler, BSAlertsLocationModel model, String response) {
        completeAlertsLocationRequest(api, handler, model, response);
    }

    public static void processAlertsLocationResponse(ServerApi api, PostCompletionHandler handler, BSAlertsLocationModel model, String response) {
        completeAlertsLocationRequest(api, handler, model, response);
    }

    /**
     * Shared by every post reply method: the parsed object on success, otherwise the generic
     * failure.
     */
    private static void deliverPost(PostCompletionHandler handler, String response) {
        JSONObject json = parse(response);
        if (json == null) {
            handler.onPostFailed(failure());
        } else {
            handler.onPostCompleted(json);
        }
    }

    public static void completePostRequest(ServerApi api, PostCompletionHandler handler, String response) {
        deliverPost(handler, response);
    }

    public static void finishPostRequest(ServerApi api, PostCompletionHandler handler, String response) {
        deliverPost(handler, response);
    }

    public static void handlePostResponse(ServerApi api, PostCompletionHandler handler, String response) {
        deliverPost(handler, response);
    }

    public static void processPostResponse(ServerApi api, PostCompletionHandler handler, String response) {
        deliverPost(handler, response);
    }

    public static void deliverPostResult(ServerApi api, PostCompletionHandler handler, String response) {
        deliverPost(handler, response);
    }

    public static void reportPostResult(ServerApi api, PostCompletionHandler handler, String response) {
        deliverPost(handler, response);
    }

    /** A reply object read into a map of its values. */
    public static void onMapRequestCompleted(ServerApi api, HashMap map, String response) {
        JSONObject json = parse(response);
        if (json == null) {
            // On failure the map is left as it was and no one is told.
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values keep their org.json types: nested objects and arrays stay JSONObject and
            // JSONArray, and a JSON null stays JSONObject.NULL.
            map.put(key, json.opt(key));
        }
    }

    /** The subscription's new access keys. */
    public static void onAccessKeysRequestCompleted(ServerApi api, AccessKeysCompletionHandler handler, String response) {
        JSONObject json = parse(response);
        if (json == null) {
            handler.onAccessKeysFailed(failure());
            return;
        }
        // Saved under the lock before the handler hears, so any request it starts is signed with
        // the new keys.
        synchronized (api) {
            api.sharedAccessKey = json.optString("key");
            api.sharedAccessKeySecret = json.optString("secret");
            api.save();
        }
        // Reads back the stored values, so an absent key or secret reaches the handler as an empty
        // string.
        handler.onAccessKeysUpdated(api.sharedAccessKey, api.sharedAccessKeySecret);
    }
}

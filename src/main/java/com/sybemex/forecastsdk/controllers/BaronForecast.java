/*
 * Holds the forecast SDK's settings in one lazily created singleton. initialize must run first: it
 * stores the application context that settings(), the resource getters and other managers use,
 * points SDKConfiguration at the API hosts from resources, restores the saved units and loads
 * ServerApi and BSDeviceManager. Keys are passed on to SDKConfiguration or ServerApi. Units are
 * saved in private SharedPreferences, mirrored into SDKConfiguration.measurementSystem and
 * announced to BaronForecastListener objects. The alert-location fields carry a push's or widget's
 * places until they are cleared.
 */
package com.sybemex.forecastsdk.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Core.Units;
import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.interfaces.AccessKeysCompletionHandler;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecast SDK's settings: the keys of the data API and the alerts server, the units, the
 * look, and the alert locations that a push or a widget hands to the map. The app configures it
 * once at start.
 */
public class BaronForecast {
    private static final String TAG = "BaronForecast";
    private static final String SHARED_PREF = "BaronForecastSettings";
    private static final String SHARED_PREF_UNITS = "units";

    public enum BSForecastUnits {
        Metric, Standard
    }

    /** Preference cells use switches instead of check boxes. */
    public static boolean switchesOnPreferencesCell = false;

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built object.
     */
    private static volatile BaronForecast instance;

    public String appName = "";
    public int hrsForecast = 24;
    public int daysForecast = 7;

    private Context context;
    /**
     * Standard until initialize reads the saved choice.
     */
    private BSForecastUnits units = BSForecastUnits.Standard;
    private final List<BaronForecastListener> updateListeners = new ArrayList<>();

    /**
     * Plain UI state shared through the singleton; nothing here saves it, so a new process starts
     * again with false and 0.
     */
    private boolean userTappedForecastFromOverview = false;
    private int currentHighlightedForecastPosition = 0;

    private LatLng[] alertLocations;
    /**
     * True from setAlertLocations with a non-empty array until clearAlertLocation; alertLat and
     * alertLon hold the first place's coordinates meanwhile.
     */
    private boolean alertLocationSet = false;
    private double alertLat;
    private double alertLon;
    private String alertTextFromPush;

    public static BaronForecast getInstance() {
        if (instance == null) {
            synchronized (BaronForecast.class) {
                if (instance == null) {
                    instance = new BaronForecast();
                }
            }
        }
        return instance;
    }

    /**
     * Points the data API at its hosts, restores the units and loads the saved alerts and device
     * state.
     */
    public void initialize(Context context) {
        // Keeps the application context, not the caller's, so an activity passed in is not held by
        // the singleton.
        this.context = context.getApplicationContext();
        // Stored before the loads below so singletons that read ApplicationContextManager, such as
        // BSFavLocManager and GPSManager, find a context.
        ApplicationContextManager.getInstance().setContext(this.context);
        SDKConfiguration.setAPIHost(this.context.getString(R.string.velocityApiHost));
        SDKConfiguration.setMapsHost(this.context.getString(R.string.velocityMapsHost));
        SDKConfiguration.authHost = this.context.getString(R.string.velocityAuthHost);
        // The saved value is an enum name written by setForecastUnits, and with none saved it is
        // Standard; valueOf throws IllegalArgumentException for a name that is no constant.
        units = BSForecastUnits.valueOf(settings().getString(SHARED_PREF_UNITS, BSForecastUnits.Standard.name()));
        // Copies the restored units into SDKConfiguration so the data API's measurement system
        // matches them.
        applyUnits();
        ServerApi.getInstance().load();
        BSDeviceManager.getInstance().load();
        Logger.iLog(TAG, "Initialized", this.context);
    }

    private SharedPreferences settings() {
        // Needs initialize to have run: before that, context is null and this call throws a
        // NullPointerException.
        return context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }

    // ---- Keys ---- //

    public void setAppKey(String appKey) {
        ServerApi.getInstance().setAppKey(appKey);
    }

    /** With the app key already set, the device subscribes to alerts if it has not yet. */
    public void setAlertSharedSecret(String sharedSecret) {
        ServerApi.getInstance().setSharedSecret(sharedSecret);
        // The handler only logs the outcome; the caller is not told whether subscribing worked.
        ServerApi.getInstance().subscribeIfNeeded(new CompletionHandler() {
            @Override
            public void onSuccess() {
                Logger.iLog(TAG, "Subscribed to alerts", context);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.eLog(TAG, "Could not subscribe to alerts: " + throwable.getMessage(), context);
            }
        });
    }

    /** The data API signs its requests with these. */
    public void setForecastKeys(String key, String secret) {
        SDKConfiguration.setSharedAccessKeyAndSecret(key, secret);
    }

    public void setAlertKeys(String key, String secret) {
        ServerApi.getInstance().setSharedAccessKey(key);
        ServerApi.getInstance().setSharedAccessKeySecret(secret);
        // Unlike setAppKey and setAlertSharedSecret, setting these keys is followed by ServerApi's
        // save.
        ServerApi.getInstance().save();
    }

    public boolean isBaronAlertsActive() {
        return ServerApi.getInstance().isAlertsActive();
    }

    public void updateAccessKeys(String key, String secret, AccessKeysCompletionHandler completionHandler) {
        ServerApi.getInstance().updateAccessKeys(key, secret, completionHandler);
    }

    // ---- Units ---- //

    public void addUpdateListener(BaronForecastListener listener) {
        // A listener added twice is kept once.
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
    }

    public void removeUpdateListener(BaronForecastListener listener) {
        updateListeners.remove(listener);
    }

    public BSForecastUnits getUnits() {
        return units;
    }

    /** Saves the units and tells the listeners. */
    public void setForecastUnits(BSForecastUnits units) {
        this.units = units;
        // Saved before applying, so the choice survives a restart; apply writes in the background.
        settings().edit().putString(SHARED_PREF_UNITS, units.name()).apply();
        applyUnits();
        // Iterates a copy so a listener may remove itself inside unitsUpdated.
        for (BaronForecastListener listener : new ArrayList<>(updateListeners)) {
            listener.unitsUpdated();
        }
    }

    private void applyUnits() {
        // Metric maps to Metric and Standard to Imperial.
        SDKConfiguration.measurementSystem = isMetric() ? SDKConfiguration.Measurement.Metric : SDKConfiguration.Measurement.Imperial;
    }

    private boolean isMetric() {
        return units == BSForecastUnits.Metric;
    }

    /**
     * The Units getters all choose by isMetric: Metric gives Celsius, km/h, km and millibar;
     * Standard gives Fahrenheit, mph, miles and inches of mercury.
     */
    public Units getTemperatureUnits() {
        return isMetric() ? Units.Celsius : Units.Fahrenheit;
    }

    public Units getWindUnits() {
        return isMetric() ? Units.KilometerPerHour : Units.MilePerHour;
    }

    public Units getDistanceUnits() {
        return isMetric() ? Units.Kilometer : Units.Mile;
    }

    public Units getPressureUnits() {
        return isMetric() ? Units.Millibar : Units.InchOfMercury;
    }

    public String getDistanceLabel(double distance) {
        if (isMetric()) {
            return "km";
        }
        // Exactly 1 gives "mile"; 0, 0.5 or 2.5 give "miles". Metric gives "km" whatever the
        // distance.
        return distance == 1 ? "mile" : "miles";
    }

    public String getPressureLabel(double pressure) {
        return isMetric() ? "mb" : "in";
    }

    // ---- Look and behaviour, from the app's settings ---- //

    public String getColorScheme() {
        // These read the app's resources and so need the context set by initialize.
        return context.getString(R.string.forecast_color_scheme);
    }

    public boolean isUsingVelocity() {
        return true;
    }

    public boolean getHideRadarMapSection() {
        return context.getResources().getBoolean(R.bool.forecast_hide_radar_map_section);
    }

    public boolean getUseAdaptiveAds() {
        return context.getResources().getBoolean(R.bool.forecast_use_adaptive_ads);
    }

    public boolean getUserTappedForecastFromOverview() {
        return userTappedForecastFromOverview;
    }

    public void setUserTappedForecastFromOverview(boolean userTappedForecastFromOverview) {
        this.userTappedForecastFromOverview = userTappedForecastFromOverview;
    }

    public int getCurrentHighlightedForecastPosition() {
        return currentHighlightedForecastPosition;
    }

    public void setCurrentHighlightedForecastPosition(int position) {
        this.currentHighlightedForecastPosition = position;
    }

    // ---- Default location, used when the device's cannot be had ---- //

    public String getDefaultLocLat() {
        // Returned as the resource strings; parsing them is left to the caller.
        return context.getString(R.string.default_location_lat);
    }

    public String getDefaultLocLon() {
        return context.getString(R.string.default_location_lon);
    }

    public String getDefaultActualName() {
        return context.getString(R.string.default_location_actual_name);
    }

    public String getDefaultLocNickName() {
        return context.getString(R.string.default_location_nick_name);
    }

    // ---- Alert locations from a push or a widget ---- //

    /** The places to show; the first is also the alert point until the map has used it. */
    public void setAlertLocations(LatLng[] alertLocations) {
        this.alertLocations = alertLocations;
        // A null or empty array clears the flag but leaves alertLat and alertLon as they were.
        this.alertLocationSet = alertLocations != null && alertLocations.length > 0;
        if (alertLocationSet) {
            // E.g. with two places the first's coordinates become the alert point, and both stay
            // in alertLocations.
            this.alertLat = alertLocations[0].latitude;
            this.alertLon = alertLocations[0].longitude;
        }
    }

    public LatLng[] getAlertLocations() {
        return alertLocations;
    }

    public boolean isAlertLocationSet() {
        return alertLocationSet;
    }

    public double getAlertLat() {
        return alertLat;
    }

    public double getAlertLon() {
        return alertLon;
    }

    /** The alert point has been used. */
    public void clearAlertLocation() {
        // Only the flag changes: alertLocations and the coordinates stay.
        alertLocationSet = false;
    }

    public void clearAlertLocations() {
        // The reverse of clearAlertLocation: the flag and the coordinates stay.
        alertLocations = null;
    }

    public void setAlertTextFromPush(String alertTextFromPush) {
        this.alertTextFromPush = alertTextFromPush;
    }

    public String getAlertTextFromPush() {
        return alertTextFromPush;
    }
}

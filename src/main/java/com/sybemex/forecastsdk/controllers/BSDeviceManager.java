/*
 * Keeps one device-location model for the current GPS position, stores it in SharedPreferences,
 * and reacts to GPS events as a GPSManager listener. Each fix goes to locationUpdatedWith, which
 * updates the model and adds up the distance travelled. After large moves it geocodes and
 * refreshes weather, registers the device on the server once, pushes server updates when overdue
 * or after enough travel, and then notifies listeners. save writes nothing until load has set
 * loaded. Every notify method copies the listener list first, so callbacks may add or remove
 * listeners while it is iterated.
 */
package com.sybemex.forecastsdk.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.interfaces.SimpleCompletionHandler;
import com.sybemex.forecastsdk.models.BSDeviceLocationModel;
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
import java.util.ArrayList;

public class BSDeviceManager implements GPSManagerListener
{
    private static final String TAG = "BaronForecast:DeviceMgr";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile BSDeviceManager instance = null;

    /**
     * Preferences file name and its two keys; the sync key holds the wall-clock milliseconds of
     * the last successful server update.
     */
    private static final String SHARED_PREF         = "BaronDeviceLocation";
    private static final String SHARED_PREF_LOCATION = "location";
    private static final String SHARED_PREF_SYNC = "sync";

    private BSDeviceLocationModel deviceLocation;

    /**
     * Reentrancy guards: loading makes locationUpdatedWith ignore fixes mid-load, saving blocks
     * nested saves, registering blocks overlapping initOnServer calls, and loaded gates every
     * save.
     */
    private Boolean loading                         = false;
    private Boolean saving                          = false;
    private Boolean registering                     = false;
    private Boolean loaded                          = false;
    /**
     * Metres travelled since the last geocode/weather refresh, reset after passing 15 km; the next
     * field counts metres since the last server update, reset at 5 km.
     */
    private float totalChangeDistance               = 0;
    private float   totalServerUpdateDistance       = 0;

    private final ArrayList<BSDeviceManagerListener> locationListeners = new ArrayList<>();

    /**
     * Has the JsonDeserializer.deserialize signature so load can pass it as a method reference;
     * the JSON must be an object or getAsJsonObject throws.
     */
    public static BSDeviceLocationModel parseDeviceLocation(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return createDeviceLocation(json, typeOfT, context);
    }


    /**
     * The first getInstance call subscribes the singleton to GPSManager, so fixes start arriving
     * from then on.
     */
    private BSDeviceManager()
    {

        // The field has no initializer, so this is always true here and a default, user-enabled
        // model is created.
        if (deviceLocation == null) {
            createDefaultDeviceLocation();
            deviceLocation.setUserEnabled(true);

        }
        GPSManager.getInstance().addGPSListener(this);
    }

    private void createDefaultDeviceLocation() {
        // Starts at 0,0, which locationUpdatedWith treats as "not set yet"; the "Location " prefix
        // of the actual name makes it retry geocoding once the device is registered.
        deviceLocation = new BSDeviceLocationModel(0, 0);
        deviceLocation.setNickName("Current Location");
        deviceLocation.setActualName("Location 0");
    }

    public static BSDeviceManager getInstance()
    {
        if(null == instance)
        {
            synchronized (BSDeviceManager.class)
            {
                if(null == instance)
                {
                    instance = new BSDeviceManager();
                }
            }
        }

        return instance;
    }

    private static BSDeviceLocationModel createDeviceLocation(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jobject = json.getAsJsonObject();
        return new BSDeviceLocationModel(jobject, context);
    }

    /**
     * geocoded picks which callback runs: currentLocationGeocoded after a geocode,
     * currentLocationDistanceChanged otherwise.
     */
    private void notifyDeviceLocationListeners(final double distance, final boolean geocoded)
    {
        if (deviceLocation == null) {
            return;
        }
        ArrayList<BSDeviceManagerListener> listeners = new ArrayList<>(locationListeners);
        int size = listeners.size();
        for(int restart = 0; restart < size; restart++)
        {
            if (restart < listeners.size())
            {
                if (geocoded) {
                    listeners.get(restart).currentLocationGeocoded(deviceLocation, distance);
                }
                else
                {
                    listeners.get(restart).currentLocationDistanceChanged(deviceLocation, distance);
                }
            }
        }
    }

    /**
     * Listeners already present (by equals) are not added twice, so each is notified once per
     * event.
     */
    public void addDeviceChangeListener(final BSDeviceManagerListener listener)
    {
        if (!locationListeners.contains(listener))
        {
            locationListeners.add(listener);
        }
    }

    /**
     * Falls back to the default label whenever GPS is unavailable, even if a nickname is stored.
     */
    public String getCurrentLocationDisplayName()
    {
        if (deviceLocation == null ||
                deviceLocation.getNickName() == null ||
                !GPSManager.getInstance().hasGPS())
        {
            return "Current Location";
        }
        else
        {
            return deviceLocation.getNickName();
        }
    }

    /**
     * Both Boolean parameters are unboxed, so passing null throws NullPointerException. For
     * example, a location with valid coordinates that the user disabled yields null from
     * getValidAndUserEnabledDeviceLocation (true, false, true) but the model itself from
     * getValidDeviceLocation.
     */
    public BSDeviceLocationModel getDeviceLocation(final Boolean requireValid,
                                                   final Boolean requireRegistered,
                                                   boolean requireUserEnabled)
    {
        final boolean valid         = deviceLocation.hasValidCoordinates();
        final boolean registered    = deviceLocation.isRegisteredOnServer();
        final boolean userEnabled   = deviceLocation.getUserEnabled();

        if((requireValid && !valid) || (requireRegistered && !registered) )
        {
            return null;
        }

        if(requireUserEnabled && !userEnabled)
        {
            return null;
        }

        return deviceLocation;
    }

    public BSDeviceLocationModel getRegisteredDeviceLocation()
    {
        return getDeviceLocation(true, true, true);
    }

    public BSDeviceLocationModel getValidAndUserEnabledDeviceLocation() { return getDeviceLocation(true, false, true); }

    public BSDeviceLocationModel getValidDeviceLocation()
    {
        return getDeviceLocation(true, false, false);
    }

    public boolean hasLoaded()
    {
        return loaded;
    }

    /**
     * If there is no app context, it returns with loaded still false, so later save calls stay
     * no-ops. Stored data is encoded twice: an outer JSON object whose deviceLocation field is a
     * string of the model's JSON, hence two fromJson passes.
     */
    public void load()
    {
        if (loading)
        {
            return;
        }
        final Context appContext = ApplicationContextManager.getInstance().getAppContext();
        if (appContext == null) {
            return;
        }
        loading = true;

        try
        {
            Logger.dLog("LOADING", "Begin Loading", appContext);

            // Access the private storage area for this application
            SharedPreferences data = appContext.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
            String serializedClassData = data.getString(SHARED_PREF_LOCATION, null);

            // With nothing stored yet, loaded is set first so that save actually writes the
            // current default model.
            if(serializedClassData != null)
            {
                JsonDeserializer<BSDeviceLocationModel> customDeserializer = BSDeviceManager::parseDeviceLocation;
                Gson gson = new GsonBuilder().registerTypeAdapter(BSDeviceLocationModel.class, customDeserializer).create();
                DeviceSaveDataObject deviceSaveData = gson.fromJson(serializedClassData, DeviceSaveDataObject.class);

                final Type deviceLocationClass = new TypeToken<BSDeviceLocationModel>() {}.getType();
                deviceLocation = gson.fromJson(deviceSaveData.deviceLocation, deviceLocationClass);
                // Happens when the stored inner string is null; the rebuilt default is marked
                // user-disabled, unlike the constructor's default.
                if (deviceLocation == null)
                {
                    createDefaultDeviceLocation();
                    deviceLocation.setUserEnabled(false);
                }
                if (deviceLocation.getActualName() == null) {
                    deviceLocation.setActualName("Location 0");
                }
                Logger.dLog("LOADING", "Done Loading", appContext);
                loaded = true;
            }
            else
            {
                loaded = true;
                save();
            }
        }
        catch (Exception err)
        {
            // A parse failure still marks the manager loaded, so the next save overwrites the
            // unreadable data.
            loaded = true;
            Logger.dLog("LOADING EXCEPTION", "Done Loading - " + err.toString(), appContext);
        }

        loading = false;

    }

    @Override
    public void locationUpdatedWith(Location location)
    {
        // Fixes arriving while load runs are dropped rather than applied to a model that is about
        // to be replaced.
        if (loading)
        {
            return;
        }
        
        final Context context = ApplicationContextManager.getInstance().getAppContext();

        if (deviceLocation == null)
        {
            createDefaultDeviceLocation();
            deviceLocation.setUserEnabled(true);
        }

        // This must be captured before deviceLocation.set(location) runs below. Later it forces a
        // server update. A device that really sits at 0,0 would also count as not set.
        final boolean locationNotSetYet = (deviceLocation.getLatitude() == 0 && deviceLocation.getLongitude() == 0);

        // First valid fix: the model takes the position, enabled listeners are told, geocoding and
        // weather are started, and the active location may switch to it.
        if (!deviceLocation.hasValidCoordinates()) {
            deviceLocation.set(location);
            deviceLocation.setNickName("Current Location");

            if (deviceLocation.getUserEnabled()) {
                // The flag is cleared before notifying so the check just below does not notify a
                // second time.
                deviceLocation.shouldNotifyDeviceLocationEnabled = false;
                notifyDeviceEnabledListeners();
            }

            Logger.iLog("BSCombo!", "onLocationChanged device lat: " + deviceLocation.getLatitude() + " lon: " + deviceLocation.getLongitude(), context);
            deviceLocation.geocodeData(context);
            deviceLocation.refreshWeatherData();

            BSActiveLocationManager.getInstance().updateActiveLocationIfNeeded();
        }

        if (deviceLocation.shouldNotifyDeviceLocationEnabled) {
            deviceLocation.shouldNotifyDeviceLocationEnabled = false;
            notifyDeviceEnabledListeners();
        }
        
        // Determine if data is out of date and needs refresh
        final float changeDistance = location.distanceTo(deviceLocation);
        
        // The distance is measured to the previous stored position, since set runs only
        // afterwards; on the first-fix path the model already holds this fix, so the distance is
        // 0. Both totals grow by the same amount but are reset at different thresholds.
        totalChangeDistance += changeDistance;
        totalServerUpdateDistance += changeDistance;
        
        deviceLocation.set(location);

        // Distances are in metres. Fixes of 6 km, 6 km and 4 km: none exceeds 15 km alone, but the
        // running total reaches 16 km on the third, which triggers the refresh.
        if (deviceLocation.hasValidCoordinates() && (changeDistance > 15000.0f || // new location is much different than the previous
                totalChangeDistance > 15000.0f)) // or, the location has changed too much overall
        {
            // Only the geocode total is reset; the server-update total keeps counting
            // independently.
            totalChangeDistance = 0.0f;

            // We are going to update the location info
            final float futureChangeDistance = changeDistance;
            // Geocodes, then forces a weather refresh, and notifies with geocoded=true whether the
            // weather call succeeds or fails; only the success path of the geocode is handled, so
            // nothing is notified if geocoding does not succeed.
            deviceLocation.geocodeDataCallback(context, new SimpleCompletionHandler() {
                @Override
                public void onSuccess() {
                    deviceLocation.refreshWeatherData(true, new CompletionHandler() {
                        @Override
                        public void onFailure(Throwable err) {
                            notifyDeviceLocationListeners(futureChangeDistance, true);
                        }

                        @Override
                        public void onSuccess() {
                            notifyDeviceLocationListeners(futureChangeDistance, true);
                        }
                    });
                }
            });
            
        }

        // Check to see if we are registered on the server
        Logger.iLog("BSCombo!", "gps location update - location lat: " + deviceLocation.getLatitude() + " uninit location long: " + deviceLocation.getLongitude(), context);
        Logger.iLog("BSCombo!", "changeDistance: " + changeDistance, context);
        
        if (!deviceLocation.isRegisteredOnServer() &&  // does the server know about this device?
                ServerApi.getInstance().isAlertsActive() && // do we even have the opportunity to register
                deviceLocation.shouldInitializeOnServer && // Is it ok to initialize this location
                !registering) // are we already trying to initialize this device?
        {
            // The flag is set before the asynchronous call so that later fixes skip registration
            // while this one is pending. Both callbacks clear it, so a failed one is tried again
            // on a later fix.
            registering  = true;
            deviceLocation.initOnServer(new CompletionHandler() {
                @Override
                public void onFailure(Throwable err) {
                    registering = false;
                    Logger.eLog("BSCombo! BSDeviceMgr", "An exception occurred while initializing the device's location.", context);
                    err.printStackTrace();
                }

                @Override
                public void onSuccess() {
                    // Saving before clearing registering persists the registered state, so a
                    // restart does not register again.
                    save();
                    registering = false;
                    // Starting the periodic update alarm here means registration is what first
                    // schedules background updates.
                    if (!LocationUpdateTimer.isAlarmSet(context))
                    {
                        LocationUpdateTimer.setAlarm(context);
                    }
                }
            });

        }

        // A registered device whose actual name is still a "Location N" placeholder has not been
        // geocoded successfully, so geocoding is retried on each fix until the name changes.
        if (deviceLocation.isRegisteredOnServer() && deviceLocation.getActualName().startsWith("Location ")) {
            // try geocoding again
            deviceLocation.geocodeDataCallback(context, new SimpleCompletionHandler() {
                @Override
                public void onSuccess() {
                    notifyDeviceLocationListeners(changeDistance, true);
                }
            });
        }


        // Same preferences file as SHARED_PREF, which also holds the saved model.
        final SharedPreferences sharedPref = ApplicationContextManager.getInstance().getAppContext().getSharedPreferences(
                "BaronDeviceLocation", Context.MODE_PRIVATE);
        long lastSyncMillis = sharedPref.getLong(SHARED_PREF_SYNC, 0);
        // 1000*60*60*2 is 7,200,000 ms, two hours, and fits in an int. With no stored timestamp
        // the default of 0 makes the sync always overdue.
        boolean overdueSync = (System.currentTimeMillis() - lastSyncMillis) > (1000 * 60 * 60 * 2);

        if(deviceLocation.isRegisteredOnServer() &&        // Is this device registered on the server?
            (overdueSync ||                     // Has it been a couple of hours since we last updated the device location on the server
             locationNotSetYet ||             // Is this the first location fix we've gotten on the client
             changeDistance >= 5000.0f || // has the new location changed by more than 5km?
             totalServerUpdateDistance >= 5000.0f)) // or, the total distance that the device has traveled is farther than 5km
        {
            // Reset before the asynchronous call, so a failed update does not restore the
            // distance; the next attempt needs another 5 km, a first fix or an overdue sync.
            totalServerUpdateDistance = 0;
            deviceLocation.updateOnServer(new CompletionHandler() {
                @Override
                public void onSuccess() {
                    // The sync time is written only on success, so a failure leaves the previous
                    // timestamp and the sync can still come due by time.
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putLong(SHARED_PREF_SYNC, System.currentTimeMillis());
                    editor.apply();

                    if (!LocationUpdateTimer.isAlarmSet(context)) {
                        LocationUpdateTimer.setAlarm(context);
                    }
                }

                @Override
                public void onFailure(Throwable err) {
                    Logger.eLog("BSCombo! BSDeviceMgr", "An exception occurred while updating the device's location.", context);
                    err.printStackTrace();
                    // The alarm is ensured on failure too, so background updates are retried even
                    // when this update fails.
                    if (!LocationUpdateTimer.isAlarmSet(context)) {
                        LocationUpdateTimer.setAlarm(context);
                    }
                }
            });
        }
        
        // Listeners get a plain distance change on every fix that gets this far, including
        // zero-distance ones, after any geocoded notification has been scheduled.
        notifyDeviceLocationListeners(changeDistance, false);
    }


    /**
     * Uses the same copy-then-iterate pattern as notifyDeviceLocationListeners and does nothing
     * while the model is null.
     */
    public void notifyDeviceDisabledListeners()
    {
        if (deviceLocation == null) {
            return;
        }
        ArrayList<BSDeviceManagerListener> listeners = new ArrayList<>(locationListeners);
        int size = listeners.size();
        for(int restart = 0; restart < size; restart++)
        {
            if (restart < listeners.size())
            {
                listeners.get(restart).currentLocationDisabled(deviceLocation);
            }
        }
    }

    public void notifyDeviceEnabledListeners()
    {
        if (deviceLocation == null) {
            return;
        }
        ArrayList<BSDeviceManagerListener> listeners = new ArrayList<>(locationListeners);
        int size = listeners.size();
        for(int restart = 0; restart < size; restart++)
        {
            if (restart < listeners.size())
            {
                listeners.get(restart).currentLocationEnabled(deviceLocation);
            }
        }
    }

    public void removeDeviceChangeListener(final BSDeviceManagerListener listener)
    {
        locationListeners.remove(listener);
    }

    /**
     * Same two-level encoding that load reads: the model is serialized with its own serializer
     * into a string, wrapped, and serialized again. serializeNulls keeps a null inner field as an
     * explicit null. apply writes to disk asynchronously.
     */
    public void save()
    {
        if (!saving && loaded)
        {
            saving = true;
            try
            {
                Logger.dLog("DeviceMgr SAVING", "Starting Save", ApplicationContextManager.getInstance().getAppContext());

                final GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                final Type deviceLocationType = new TypeToken<BSDeviceLocationModel>() {}.getType();
                builder.registerTypeAdapter(BSDeviceLocationModel.class, new BSDeviceLocationModel.BSDeviceModelSerializer());
                final Gson gson = builder.create();

                String deviceString = gson.toJson(deviceLocation, deviceLocationType);
                DeviceSaveDataObject deviceSaveData = new DeviceSaveDataObject();
                deviceSaveData.deviceLocation = deviceString;
                Type deviceSaveDataType = new TypeToken<DeviceSaveDataObject>() {}.getType();
                deviceString = gson.toJson(deviceSaveData, deviceSaveDataType);

                SharedPreferences.Editor editor = ApplicationContextManager.getInstance().getAppContext().getSharedPreferences(
                        SHARED_PREF, Context.MODE_PRIVATE).edit();

                editor.putString(SHARED_PREF_LOCATION, deviceString);
                editor.apply();

            }
            catch (Exception ex)
            {
                // Errors are only printed; saving is still cleared below, so later saves are not
                // blocked.
                ex.printStackTrace();
            }

            saving = false;
        }
    }

    @Override
    public void servicesAuthorized()
    {

    }

    @Override
    public void servicesDenied()
    {
        // Denial notifies listeners but leaves the model's user-enabled flag as it is, unlike
        // servicesStopped.
        notifyDeviceDisabledListeners();
    }

    @Override
    public void servicesStarted()
    {
        notifyDeviceEnabledListeners();
    }

    @Override
    public void servicesStopped()
    {
        // Marking the model user-disabled makes getRegisteredDeviceLocation and
        // getValidAndUserEnabledDeviceLocation return null from now on; this change is not saved
        // here.
        if (deviceLocation != null) {
            deviceLocation.setUserEnabled(false);
        }
        notifyDeviceDisabledListeners();
    }

    /**
     * Replaces the model and persists it; before load has finished, the save is skipped and the
     * new model exists only in memory.
     */
    public void setDeviceLocation(final BSDeviceLocationModel deviceLocation)
    {
        this.deviceLocation = deviceLocation;
        save();
    }

    /**
     * Outer object of the stored format; its single field holds the model's JSON as a string, and
     * Gson builds it through the private no-argument constructor.
     */
    public static class DeviceSaveDataObject implements Serializable
    {
        public String deviceLocation;

        private DeviceSaveDataObject() {}
    }
}

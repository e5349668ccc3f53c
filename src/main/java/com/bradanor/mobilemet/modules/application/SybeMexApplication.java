/*
 * Sets up process-wide state when the app process starts and keeps it for the life of the process.
 * onCreate reads the "settings" shared preferences, applies the analytics opt-out, configures the
 * forecast SDK with keys and forecast lengths from resources, starts a startup task on a
 * single-thread executor, and then loads tabs, options and config. The class also registers itself
 * for activity lifecycle callbacks. onActivityPaused stores whether location services are on, and
 * the next onActivityResumed compares against that value to send the user back to the landing
 * page. The web connector is built lazily, and resetAccessKey regenerates the auth keys and pushes
 * them into both the connector and the forecast SDK.
 */
package com.bradanor.mobilemet.modules.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AccessKeysResetHandler;
import androidx.media3.ui.StartupLoadTask;
import androidx.multidex.MultiDexApplication;

import com.bradanor.android.AndroidBaronWebConnector;
import com.bradanor.mobilemet.Controllers.AnalyticsManager;
import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.activities.ColorPickerActivity;
import com.bradanor.mobilemet.activities.FindPlaceActivity;
import com.bradanor.mobilemet.activities.WidgetConfigActivity;
import com.bradanor.mobilemet.activities.places.PlacesChooserActivity;
import com.bradanor.mobilemet.modules.application.controllers.TabController;
import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.modules.intro.activities.LandingPageActivity;
import com.bradanor.mobilemet.modules.player.PlayerHelper;
import com.bradanor.mobilemet.utils.BlueConicManager;
import com.bradanor.mobilemet.utils.NetworkMonitoringUtil;
import com.bradanor.mobilemet.utils.config.SybeMexConfig;
import com.bradanor.mobilemet.utils.database.MyPrefsDatabase;
import com.bradanor.mobilemet.utils.weather.WeatherImageLookupTable;
import com.bradanor.webapi.BaronWebConnector;
import com.sybemex.forecastsdk.controllers.ApplicationContextManager;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.controllers.GPSManager;
import com.sybemex.forecastsdk.utils.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mapbox.mapboxsdk.Mapbox;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import auth.AppAuthStore;

public class SybeMexApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Key in the settings preferences; onCreate copies its stored value, defaulting to true, into
     * the static isFirstBoot.
     */
    public static final String IS_FIRST_BOOT = "isFirstBoot";
    public static final String SETTINGS_SP = "settings";
    /**
     * Written in onCreate with the same value as the analytics opt-out flag.
     */
    public static final String SETTINGS_GAD_RDP_FLAG = "gad_rdp";
    public static final String SETTINGS_GMAP_BUG_FIX_APPLIED_FLAG = "google_map_bug_fix_applied";
    /**
     * Stays true until onCreate reads the stored flag.
     */
    public static boolean isFirstBoot = true;

    /**
     * The same string appears as a literal in onActivityResumed and onActivityPaused, so renaming
     * one without the others splits the stored value.
     */
    public static final String SETTINGS_HAS_LOCATION_PERMISSIONS_SP = "hasLocPermPreferences";
    /**
     * Key for the stored noteBarTempMode int.
     */
    public static final String SETTINGS_TEMPERATURE_NOTIFICATION_SP = "noteBarPreferences";

    // Extra carrying the class name of the activity that sent the user to the landing page.
    public static final String RESTART_POINT_ACTIVITY_EXTRA = "restartPointActivity";

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    public static SybeMexApplication instance;
    /**
     * While true, onActivityResumed finishes any resumed activity outside its allowed list; it is
     * cleared when a LandingPageActivity is created.
     */
    public static boolean isWidgetConfig = false;

    public SharedPreferences settingsPreferences;

    // Booleans for "Critical" app logic
    public MyPrefsDatabase prefsDatabase;
    public boolean startingFromPush = false;
    public boolean startingFromWidget = false;
    public boolean isLandingPageLaunched = false;
    public boolean deviceInfoSent = false;
    public boolean checkForUpdates = true;
    public AndroidBaronWebConnector baronWebConnector;

    public SybeMexConfig config;

    public boolean accessKeyResetInProgress = false;

    public NetworkMonitoringUtil mNetworkMonitoringUtil;

    public TabController tabController;

    /**
     * Zero means the temperature notification is enabled; any other value disables it.
     */
    public int noteBarTempMode = 0;

    public final Util.ProgressBarManager progressBarManager = new Util.ProgressBarManager();

    /**
     * A single worker thread runs submitted tasks one at a time, in the order they were submitted.
     */
    public final ExecutorService executor;

    /**
     * Monitor that resetAccessKey holds while it swaps the auth keys.
     */
    public final Object lock;

    /**
     * Created on first use by getPlayerHelper.
     */
    public PlayerHelper playerHelper = null;


    public boolean isTemperatureNotificationEnabled() {
        return noteBarTempMode == 0;
    }

    public static SybeMexApplication getInstance() {
        return instance;
    }

    /**
     * The executor, lock and tab controller are created here rather than in onCreate, so they
     * already exist when onCreate submits work and loads tabs.
     */
    public SybeMexApplication() {
        executor = Executors.newSingleThreadExecutor();
        lock = new Object();
        tabController = new TabController();
    }

    /**
     * Builds a fresh connector on every call from string resources and a computed user agent;
     * getBaronWebConnector caches the result.
     */
    public final AndroidBaronWebConnector createBaronWebConnector() {
        String baronKeystoreKey = getString(R.string.baronKeystoreKey);
        String authKey = getString(R.string.baronKeystoreOpenSecret);
        String hostname = getString(R.string.hostName);
        String alertsHostname = getString(R.string.alertsHostName);
        String mobileHostname = getString(R.string.mobileHostName);
        String openSearchHostname = getString(R.string.keystoreHostName);
        String baronUGCHostname = getString(R.string.ugcHostName);
        String privateAccessKey = getString(R.string.privateAccessKey);

        // User agent format is name/version Android/release manufacturer/model, for example
        // "App/1.2 Android/13 Maker/Model".
        String userAgent = getString(R.string.app_name) + "/";
        try {
            userAgent = userAgent + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            userAgent = userAgent + "Unknown";
        }
        userAgent = userAgent +
                " Android/" + Build.VERSION.RELEASE +
                " " + Build.MANUFACTURER +
                "/" + Build.MODEL;

        return new AndroidBaronWebConnector(new AppAuthStore(this, hostname, baronKeystoreKey, 1),hostname, alertsHostname, mobileHostname, openSearchHostname, baronUGCHostname, baronKeystoreKey, authKey, userAgent, privateAccessKey);
    }

    /**
     * Synchronizing on this makes concurrent first callers share a single connector. Later calls
     * return the cached instance, which resetAccessKey updates in place through setAuthStore.
     */
    public BaronWebConnector getBaronWebConnector() {
        synchronized (this) {
            if (baronWebConnector == null) {
                baronWebConnector = createBaronWebConnector();
            }
            return baronWebConnector;
        }
    }

    /**
     * Creating the landing page ends widget-config mode, so later resumes stop finishing
     * activities.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        //Called at the time an activity is created
        if (activity instanceof LandingPageActivity) {
            isWidgetConfig = false;
        }
    }

    /**
     * Three independent checks run on each resume: the widget-config finish, the location recheck
     * and the screen-open logging.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Called at the time a Activity is resumed after being paused
        if ( !( activity instanceof WidgetConfigActivity) &&
                !(activity instanceof LandingPageActivity) &&
                !(activity instanceof ColorPickerActivity) &&
                !(activity instanceof PlacesChooserActivity) &&
                !(activity instanceof FindPlaceActivity) &&
                isWidgetConfig) {
            //Launched from widget config screen
            activity.finish();
        }

        //checks if permissions have been revoked
        if (!(activity instanceof LandingPageActivity) && settingsPreferences.getBoolean("hasLocPermPreferences", false)) {
            // Reached only when the last pause recorded location as enabled. A switch from on to
            // off between that pause and this resume triggers the redirect.
            if (!GPSManager.getInstance().isLocationServiceEnabled()) {
                // Location is no longer available. Send the user back to the landing page.
                Intent intent = new Intent(activity, LandingPageActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the existing back stack, so the user
                // cannot navigate back to the activity that lost location.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Hands the landing page the local class name of the activity being left.
                intent.putExtra(RESTART_POINT_ACTIVITY_EXTRA, activity.getLocalClassName());
                activity.startActivity(intent);
            }
        }

        // MobileMetActivity is not logged here as a screen open.
        if(!(activity instanceof MobileMetActivity)) {
            BlueConicManager.logScreenOpen(activity);
        }

    }

    /**
     * Records the current location-service state on every pause; the next onActivityResumed reads
     * this value.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Called at the time an Activity is paused
        settingsPreferences.edit().putBoolean("hasLocPermPreferences", GPSManager.getInstance().isLocationServiceEnabled()).apply();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Called at the time an Activity is stopped
        // Not needed at the moment
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Called at the time an Activity is destroyed
        // Not needed at the moment
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // Called at the time an Activity saves its instance state
        // Not needed at the moment

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Called at the time an Activity is started
        // Not needed at the moment
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Must be assigned before registerActivityLifecycleCallbacks, because onActivityResumed
        // and onActivityPaused dereference settingsPreferences.
        settingsPreferences = getSharedPreferences(SETTINGS_SP, MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsPreferences.edit();

        isFirstBoot = settingsPreferences.getBoolean(IS_FIRST_BOOT, true);

        Mapbox.getInstance(this,"YOUR_MAPBOX_ACCESS_TOKEN");

        Logger.iLog("Startup::App", "Initializing SybeMexApplication", getApplicationContext());

        // The default is false, so on a fresh install analytics collection is enabled and the
        // gad_rdp flag is stored as false.
        boolean hasOptedOutOfAnalytics = settingsPreferences.getBoolean("SybeMexOptOutOfAnalytics",false);

        // set analytics collection enabled based on the opt out flag
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(!hasOptedOutOfAnalytics);

        // also store the opt out as the gad rdp flag
        editor.putBoolean(SETTINGS_GAD_RDP_FLAG,hasOptedOutOfAnalytics);
        // apply writes the change asynchronously; later reads through settingsPreferences already
        // see the new value.
        editor.apply();

        // The instance is published before the singletons below receive this context.
        instance = this;
        registerActivityLifecycleCallbacks(this);

        // Both SDK singletons get the context before analytics setup and any forecast SDK call.
        ApplicationContextManager.getInstance().setContext(this);
        AnalyticsManager.getInstance().setContext(this);
        AnalyticsManager.getInstance().setupAnalytics();

        WeatherImageLookupTable.load(getResources(), getPackageName());

        prefsDatabase = new MyPrefsDatabase(this);

        //Initialising our forecast SDK
        BaronForecast.getInstance().initialize(getApplicationContext());

        //Overriding the default API keys that we have set in the SDK
        BaronForecast.getInstance().setAppKey(getString(R.string.baronKeystoreKey));
        // These keys replace the SDK defaults; resetAccessKey later replaces the alert keys again.
        BaronForecast.getInstance().setAlertSharedSecret(getString(R.string.baronKeystoreOpenSecret));

        // Pass the app name to the forecast SDK
        BaronForecast.getInstance().appName = getApplicationContext().getString(R.string.app_name);

        //Setting up 48 hrs and 10 days forecast
        if (getResources().getBoolean(R.bool.use48hrs)) {
            // Set to 49 when use48hrs is true, one above the number in the flag name; otherwise
            // the SDK's own value stays.
            BaronForecast.getInstance().hrsForecast = 49;
        }

        if (getResources().getBoolean(R.bool.use10days)) {
            // Set to 11 when use10days is true; otherwise the SDK's own value stays.
            BaronForecast.getInstance().daysForecast = 11;
        }

        //Setting private access keys
        String sPrivateAccessKey = getString(R.string.privateAccessKey);
        // The secret is derived from the private access key resource. resetAccessKey sets the same
        // pair again in its non-alerts branch.
        String sPrivateAccessSecret = BaronWebConnector.BaronWebApiDetails.getPrivateAccessKeySecret(sPrivateAccessKey);
        BaronForecast.getInstance().setForecastKeys(sPrivateAccessKey, sPrivateAccessSecret);

        // Run the startup task on its own single-thread executor so the foreground is not held up
        final StartupLoadTask loadTask = new StartupLoadTask(2);
        // onCreate goes on without waiting, so nothing after this line can count on the task
        // having finished.
        executor.execute(loadTask);

        // Load TabItems
        tabController.load(this);

        // Load Options
        prefsDatabase.getOptions();
        // A missing value defaults to 0, which means the temperature notification is enabled.
        noteBarTempMode = settingsPreferences.getInt(SETTINGS_TEMPERATURE_NOTIFICATION_SP, 0);
        Logger.iLog("Startup::App", "loadOptions finished", getApplicationContext());

        // Runs after options load; it only decides whether config is created.
        loadConfig();

        mNetworkMonitoringUtil = new NetworkMonitoringUtil(getApplicationContext());

    }

    public void continueLoading() { }

    /**
     * Utility methods for settings
     */
    public void loadConfig() {
        //Find out which process this is.

        int pid= android.os.Process.myPid();
        // Remains empty when no running process matches this pid, which leads to the foreground
        // path.
        String processName= "";
        ActivityManager manager= (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                processName= processInfo.processName;
                break;
            }
        }

        // For example, "com.bradanor.mobilemet:bg" becomes "bg" and counts as background, while a
        // name without a colon becomes "" and counts as foreground.
        int sepIndex= processName.indexOf(':');
        if (sepIndex != -1) {
            processName= processName.substring(sepIndex+1);
        } else {
            processName= "";
        }

        boolean isBackground= processName.equals("bg");

        Logger.iLog("Startup::App", String.format("App created (%s)", isBackground ? "background" : "foreground"), getApplicationContext());

        // In the "bg" process config is left null, so code running there must not assume a config
        // exists.
        if (!isBackground) {
            config = new SybeMexConfig();
        }

        Logger.iLog("Startup::App", "loadConfig finished", getApplicationContext());
    }

    /**
     * Push notifications are not handled here.
     *
     * @return always false
     */
    public boolean notifyPushNotificationHandler() {
        return false;
    }

    public void saveOptions() {
        tabController.save(this);
    }

    public interface OnPushNotificationHandler {
        void onPushNotification();
    }

    /**
     * Determines which view is requesting the update.
     *
     */
    public enum UpdateRequestSource {
        SERVICE,
        LANDING_PAGE,
        TABHOST,
        UGC,
        MAPVIEW;
    }

    public void deviceInfoSent() {
        deviceInfoSent = true;
    }

    public boolean isDeviceInfoSent() {
        return deviceInfoSent;
    }

    public boolean getCheckForUpdates() {
        return checkForUpdates;
    }

    public void setCheckForUpdates(boolean checkForUpdates) {
        this.checkForUpdates = checkForUpdates;
    }

    public Location getDeviceLocation() {
        // Delegates to the device manager and may return whatever it returns when no valid,
        // user-enabled location is available.
        return BSDeviceManager.getInstance().getValidAndUserEnabledDeviceLocation();
    }

    public boolean getUseMetric() {
        BaronForecast.BSForecastUnits foreUnits = BaronForecast.getInstance().getUnits();
        // True only when the SDK units are exactly Metric; any other unit setting gives false.
        return (foreUnits == BaronForecast.BSForecastUnits.Metric);
    }

    public int getNoteBarTempMode() {
        return noteBarTempMode;
    }

    public void setNoteBarTempMode(int noteBarTempMode) {
        // The in-memory value changes first, then the same value is persisted under
        // SETTINGS_TEMPERATURE_NOTIFICATION_SP.
        this.noteBarTempMode = noteBarTempMode;

        // Also commit to shared prefs
        SharedPreferences.Editor oEditor = settingsPreferences.edit();
        oEditor.putInt(SETTINGS_TEMPERATURE_NOTIFICATION_SP, noteBarTempMode);
        // commit writes synchronously, so the value is on disk when this method returns and the
        // static isTemperatureNotificationEnabled sees it.
        oEditor.commit();
    }

    public Util.ProgressBarManager getProgressBarManager() {
        return progressBarManager;
    }

    public MyPrefsDatabase getPrefsDatabase() {
        return prefsDatabase;
    }

    /**
     * Acts only when oldKey equals the currently stored key. A caller reporting a key that has
     * already been replaced does nothing, so repeated reports of the same old key produce one
     * reset.
     */
    public void resetAccessKey(String oldKey) {
        String baronKeystoreKey = getString(R.string.baronKeystoreKey);
        String hostname = getString(R.string.hostName);
        Pair<String, String> oldKeyPair = getPrefsDatabase().getAuth(hostname, baronKeystoreKey);
        // oldKey must be non-null because equals is called on it.
        if (oldKey.equals(oldKeyPair.first))
        {
            // Only one reset runs at a time
            if (accessKeyResetInProgress)
            {
                // Skips the reset while another reset has the flag set.
                return;
            }

            synchronized (lock) {
                accessKeyResetInProgress = true;

                // New keys are generated and then read back from the prefs database, which is the
                // source for the pair used below.
                getPrefsDatabase().generateNewAuthKeys(baronKeystoreKey, hostname);
                Pair<String, String> newKeyPair = getPrefsDatabase().getAuth(hostname, baronKeystoreKey);
                String newStoreKey = getString(R.string.baronKeystoreKey);
                String newStoreHostname = getString(R.string.hostName);
                AppAuthStore auth = new AppAuthStore(this, newStoreHostname, newStoreKey, 0);
                // Replacing the auth store on the shared connector means existing holders of
                // getBaronWebConnector use the new keys; the call also creates the connector if it
                // does not exist yet.
                getBaronWebConnector().setAuthStore(auth);

                Logger.eLog("Startup::App", "resetAccessKey: ACCESS KEY UPDATED: " + oldKeyPair.first + " to " + newKeyPair.first,
                        getApplicationContext());

                // With alerts active, the new pair goes through updateAccessKeys with a reset
                // handler; otherwise the alert keys are set directly and the forecast keys are
                // reapplied.
                if (BaronForecast.getInstance().isBaronAlertsActive()) {
                    BaronForecast.getInstance().updateAccessKeys(newKeyPair.first, newKeyPair.second,
                            new AccessKeysResetHandler(this, 27));
                } else {
                    BaronForecast.getInstance().setAlertKeys(newKeyPair.first, newKeyPair.second);

                    //Setting private access keys
                    String sPrivateAccessKey = getString(R.string.privateAccessKey);
                    String sPrivateAccessSecret = BaronWebConnector.BaronWebApiDetails.getPrivateAccessKeySecret(sPrivateAccessKey);
                    BaronForecast.getInstance().setForecastKeys(sPrivateAccessKey, sPrivateAccessSecret);
                }

                // Clearing the flag at the end lets a later reset with the new key proceed.
                accessKeyResetInProgress = false;
            }
        }
    }

    /**
     * Reads the stored mode directly, so it works without the application instance. It agrees with
     * the instance method once setNoteBarTempMode has persisted the value.
     */
    public static boolean isTemperatureNotificationEnabled(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SybeMexApplication.SETTINGS_SP, Context.MODE_PRIVATE);
        return settings.getInt(SybeMexApplication.SETTINGS_TEMPERATURE_NOTIFICATION_SP, 0) == 0;
    }

    public PlayerHelper getPlayerHelper() {

        // Built with the application context on first call, then the same helper is returned on
        // every later call.
        if (playerHelper == null) {
            playerHelper = new PlayerHelper(getApplicationContext());
        }

        return playerHelper;
    }
}

/*
 * Tracks the device position through Android's LocationManager as a lazily built singleton that
 * needs ApplicationContextManager to hold a context first. Its constructor records the current
 * permission and registers for provider-change broadcasts; startRequestedLocationUpdates and the
 * permission paths register this object for GPS and network fixes on the main looper. Each fix is
 * stored as lastLocation and handed to every GPSManagerListener, and permission or service changes
 * are reported to them too. When the permission is denied or services go off, DefaultLocation adds
 * the default place unless the stored flag says it was given already.
 */
package com.sybemex.forecastsdk.controllers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.sybemex.forecastsdk.ui.locations.addLocation.DefaultLocation;
import com.sybemex.forecastsdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's position from Android's LocationManager: asks for fixes once the location
 * permission is granted, passes each fix to its listeners, and tells them when the permission is
 * granted or denied and when location services are switched on or off.
 */
public class GPSManager implements LocationListener {
    private static final String TAG = "BaronForecast:GPS";
    /** Fixes at most every 30 s or 100 m. */
    private static final long MIN_TIME_MILLIS = 30 * 1000;
    private static final float MIN_DISTANCE_METERS = 100;

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built manager.
     */
    private static volatile GPSManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final List<GPSManagerListener> listeners = new ArrayList<>();
    private boolean permissionGranted;
    private boolean requestingUpdates = false;
    private Location lastLocation;

    public static GPSManager getInstance() {
        if (instance == null) {
            synchronized (GPSManager.class) {
                if (instance == null) {
                    // The context comes from ApplicationContextManager, so
                    // BaronForecast.initialize or setContext must run first; with a null context
                    // the constructor throws.
                    instance = new GPSManager(ApplicationContextManager.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    public static boolean isInstanceNull() {
        return instance == null;
    }

    private GPSManager(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Remembered so refreshPermissionStatus can tell a later change from the state seen here.
        this.permissionGranted = hasPermission();
        // Registered for the singleton's lifetime; it fires on each provider change, not only when
        // services turn fully on or off.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                locationServicesChanged();
            }
        }, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void addGPSListener(GPSManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private boolean hasPermission() {
        // Either fine or coarse location counts as granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Location can be had: the permission is granted and location services are on. */
    public boolean isLocationServiceEnabled() {
        return hasPermission() && locationServicesOn();
    }

    private boolean locationServicesOn() {
        // On if either provider is enabled, e.g. GPS off but network on still counts.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** A fix has arrived. */
    public boolean hasGPS() {
        return lastLocation != null;
    }

    /** Starts fixes when location can be had; a restart asks again even if they are running. */
    public void startRequestedLocationUpdates(boolean restart) {
        // Removing the updates and clearing the flag lets the call below register again instead of
        // returning early.
        if (restart && requestingUpdates) {
            locationManager.removeUpdates(this);
            requestingUpdates = false;
        }
        startRequestedLocationUpdatesNew();
    }

    @SuppressLint("MissingPermission")
    public void startRequestedLocationUpdatesNew() {
        // Keeps this listener from being registered twice while updates are running.
        if (requestingUpdates || !isLocationServiceEnabled()) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Only providers the device has are asked for; each uses the same 30 s / 100 m limits
            // and delivers onLocationChanged on the main thread.
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MILLIS, MIN_DISTANCE_METERS, this, Looper.getMainLooper());
            }
        }
        requestingUpdates = true;
        Logger.iLog(TAG, "Location updates started", context);
    }

    /** Reports a permission granted or withdrawn since it was last seen, e.g. in the settings. */
    public void refreshPermissionStatus() {
        boolean granted = hasPermission();
        // Only a change is reported, e.g. granted before and now withdrawn calls
        // permissionChanged(false); the same state twice reports nothing.
        if (granted != permissionGranted) {
            permissionChanged(granted);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // Only the first location permission in the result counts, e.g. for CAMERA then
            // ACCESS_FINE_LOCATION, grantResults[1] decides.
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                    || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                permissionChanged(grantResults[i] == PackageManager.PERMISSION_GRANTED);
                return;
            }
        }
    }

    private void permissionChanged(boolean granted) {
        permissionGranted = granted;
        // Listeners are told before updates start or stop; a copy is iterated so they may change
        // the list meanwhile.
        for (GPSManagerListener listener : new ArrayList<>(listeners)) {
            if (granted) {
                listener.servicesAuthorized();
            } else {
                listener.servicesDenied();
            }
        }
        if (granted) {
            startRequestedLocationUpdatesNew();
            LocationUpdateWorker.start(context);
        } else {
            // Reason 1 on the denied-permission path; locationServicesChanged passes 0 when
            // services go off.
            addDefaultLocationOnce(1);
            // Stops fixes only if they were running, keeping the flag in step with the
            // registration.
            if (requestingUpdates) {
                locationManager.removeUpdates(this);
                requestingUpdates = false;
            }
        }
    }

    /**
     * Without the device's location the user gets the default place, once: DefaultLocation marks
     * it given in its preferences.
     */
    private void addDefaultLocationOnce(int reason) {
        if (!context.getSharedPreferences("DefaultPlaceConfiguration", Context.MODE_PRIVATE)
                .getBoolean("gpsServicesPermissionAccess", false)) {
            new DefaultLocation().addDefaultLocation(reason);
        }
    }

    private void locationServicesChanged() {
        // The state is read again instead of taken from the intent, so listeners get the current
        // on or off.
        boolean on = locationServicesOn();
        for (GPSManagerListener listener : new ArrayList<>(listeners)) {
            if (on) {
                listener.servicesStarted();
            } else {
                listener.servicesStopped();
            }
        }
        if (on) {
            // Services back on start fixes again when the permission allows, without needing a
            // restart.
            startRequestedLocationUpdatesNew();
        } else {
            addDefaultLocationOnce(0);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored first so hasGPS is already true when the listeners run.
        lastLocation = location;
        for (GPSManagerListener listener : new ArrayList<>(listeners)) {
            listener.locationUpdatedWith(location);
        }
    }

    /** A location task's result is taken like any other fix. */
    public static void onLocationTaskCompleted(GPSManager manager, Context context, Task task) {
        // A failed task, or a result that is not a Location, including null, is ignored.
        if (task.isSuccessful() && task.getResult() instanceof Location) {
            manager.onLocationChanged((Location) task.getResult());
        }
    }
}

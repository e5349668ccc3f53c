/*
 * Runs a WorkManager job every 15 minutes that loads shared state and starts location updates for
 * two minutes, when background location is allowed and airplane mode is off. startWork wraps the
 * job in a future through CallbackToFutureAdapter. createWorkerCallbackAndStart builds a
 * WorkerCallback whose onClose completes the future with success and whose onError fails it. It
 * then passes the callback to startLocationUpdate, which calls one of the two on every path.
 */
package com.sybemex.forecastsdk.controllers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.sybemex.forecastsdk.utils.Logger;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class LocationUpdateWorker extends ListenableWorker {
    private static final String REASON_AIRPLANE_MODE = "airplane_mode";
    private static final String REASON_NO_MODELS = "no_models";
    private static final String REASON_PERMISSION = "permissions";
    /**
     * Every close reason, this timer one included, completes the work as a success; only an
     * exception turns into a failure.
     */
    private static final String REASON_TIMER = "timer";

    public interface WorkerCallback {
        void onClose(String reason);

        void onError(Exception error);
    }

    public LocationUpdateWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * getFuture uses the returned callback only as a debug label. The completer passed in is what
     * actually finishes the work, through onClose or onError.
     */
    Object createWorkerCallbackAndStart(final CallbackToFutureAdapter.Completer<Result> completer) {
        WorkerCallback callback = new WorkerCallback() {
            @Override
            public void onClose(String reason) {
                Logger.iLog("Location update worker stops with reason " + reason, getApplicationContext());
                completer.set(Result.success());
            }

            @Override
            public void onError(Exception error) {
                completer.setException(error);
            }
        };

        startLocationUpdate(callback);
        return callback;
    }

    private void loadIfNeeded() {
        if(!BSDeviceManager.getInstance().hasLoaded()) {
            BSDeviceManager.getInstance().load();
        }
    }

    /**
     * Fifteen minutes is the shortest period WorkManager allows for periodic work. Under the
     * unique name "loc" with REPLACE, each call cancels any enqueued copy and schedules this
     * request in its place.
     */
    public static void start(Context context) {

        PeriodicWorkRequest batchWork = new PeriodicWorkRequest
                .Builder(LocationUpdateWorker.class, 15, TimeUnit.MINUTES)
                .build();

        WorkManager.getInstance(context).enqueueUniquePeriodicWork("loc", ExistingPeriodicWorkPolicy.REPLACE, batchWork);
    }

    private void startLocationUpdate(final WorkerCallback callback) {
        // Background location is a permission of its own from API 29; before, location access covers it.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        : android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) {
            ApplicationContextManager sharedManager = ApplicationContextManager.getInstance();
            // AIRPLANE_MODE_ON reads as a nonzero value when airplane mode is on; a missing
            // setting defaults to 0 and counts as off.
            boolean isAirModeOn = android.provider.Settings.Global.getInt(
                    getApplicationContext().getContentResolver(),
                    android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

            if (!isAirModeOn) {
                try {
                    if (sharedManager.getAppContext() == null) {
                        sharedManager.setContext(getApplicationContext());
                    }

                    loadIfNeeded();
                    if(ServerApi.getInstance().getSubscriptionId() == null) {
                        ServerApi.getInstance().load();
                    }

                    // A null device location ends the work at once with the no-models reason, and
                    // no location updates are started.
                    if (BSDeviceManager.getInstance().getDeviceLocation(true, true, true) != null) {
                        GPSManager.getInstance().startRequestedLocationUpdatesNew();

                        // Finish the work once updates have run for two minutes; the timer's
                        // thread ends with it.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                callback.onClose(REASON_TIMER);
                            }
                        }, 2 * 60 * 1000);
                    } else {
                        callback.onClose(REASON_NO_MODELS);
                    }
                } catch (Exception error) {
                    // An exception from loading or from starting updates fails the future instead
                    // of escaping startWork; in that case no timer has been scheduled.
                    callback.onError(error);
                }
            } else {
                callback.onClose(REASON_AIRPLANE_MODE);
            }
        } else {
            callback.onClose(REASON_PERMISSION);
        }
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // WorkManager calls startWork on the main thread, so every step up to scheduling the timer
        // runs there. On the success path the future completes later, from the timer's thread.
        return CallbackToFutureAdapter.getFuture(this::createWorkerCallbackAndStart);
    }
}

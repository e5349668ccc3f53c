/*
 * Runs the startup steps as a small state machine driven by nextStep, with boolean flags recording
 * what has already happened. Terms and permission are asked only when firstBoot was true at
 * construction, and the permission step waits for onResume to go on. Every path ends in
 * checkNetwork, which tells the delegate either that startup completed or that no network was
 * found.
 */
package com.bradanor.mobilemet.modules.intro.controllers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;

/**
 * The steps before the main screen: on the first boot the terms, then the location permission;
 * on every boot the network check. Starting again repeats only the network check.
 */
public class StartupController {
    /**
     * Request code of the location permission request, for matching its result.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1;

    public StartupControllerListener delegate;
    private final Activity activity;
    /**
     * Read once, so accepting the terms does not skip the permission step that follows in this
     * run.
     */
    private final boolean firstBoot;
    private boolean started = false;
    private boolean termsShown = false;
    private boolean permissionAsked = false;
    private boolean awaitingPermission = false;
    private boolean stepsDone = false;
    private boolean complete = false;

    public StartupController(Activity activity) {
        this.activity = activity;
        this.firstBoot = SybeMexApplication.isFirstBoot;
    }

    public void start() {
        if (!started) {
            started = true;
            nextStep();
        } else if (stepsDone && !complete) {
            checkNetwork();
        }
    }

    /** Back from the permission dialog, whatever the answer. */
    public void onResume() {
        // The flag makes only the resume after the permission request advance; other resumes do
        // nothing.
        if (awaitingPermission) {
            awaitingPermission = false;
            nextStep();
        }
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public boolean isStartupComplete() {
        return complete;
    }

    private void nextStep() {
        if (firstBoot && !termsShown) {
            termsShown = true;
            showTerms();
        } else if (firstBoot && !permissionAsked) {
            permissionAsked = true;
            awaitingPermission = true;
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        } else {
            stepsDone = true;
            checkNetwork();
        }
    }

    /** Accepting them ends the first boot. */
    private void showTerms() {
        View view = activity.getLayoutInflater().inflate(R.layout.accept_terms_dialog, null);
        // Not cancelable, so the only way on is the OK button.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).show();
        view.findViewById(R.id.okButton).setOnClickListener(v -> {
            dialog.dismiss();
            SybeMexApplication.isFirstBoot = false;
            // Persisting the flag makes later launches skip both terms and permission.
            activity.getSharedPreferences(SybeMexApplication.SETTINGS_SP, Context.MODE_PRIVATE).edit()
                    .putBoolean(SybeMexApplication.IS_FIRST_BOOT, false).apply();
            nextStep();
        });
    }

    private void checkNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network of any kind counts as connected.
        if (connectivity.getActiveNetwork() != null) {
            complete = true;
            delegate.startupCompleted();
        } else {
            // complete stays false, so a later start retries this check.
            delegate.noInternetFoundOnStartup();
        }
    }
}

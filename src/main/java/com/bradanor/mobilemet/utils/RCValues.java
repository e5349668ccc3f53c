package com.bradanor.mobilemet.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.tasks.TaskRunner;

/**
 * The app's remote-config values and the interstitial ad they name.
 */
public class RCValues {
    /** An ad unit of the configuration. */
    public static class AdUnit {
        public final String key;

        public AdUnit(String key) {
            this.key = key;
        }
    }

    private static RCValues instance;

    public final AdUnit interstitialAdUnit;
    /**
     * The main looper makes showInterAd's work run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Loads the ad again; TaskRunner 0 posts it 55 minutes after each load. */
    public Runnable interstitialReload;
    public InterstitialAd interstitialAd;

    private RCValues(Context context) {
        interstitialAdUnit = new AdUnit(context.getString(R.string.interstitial_ad_unit));
    }

    public static synchronized RCValues getInstance() {
        if (instance == null) {
            // Built from the application, not an activity, so the single instance holds no
            // activity.
            instance = new RCValues(SybeMexApplication.getInstance());
        }
        return instance;
    }

    /** Starts loading the interstitial the first time; later calls keep the reload cycle. */
    public void loadInterAdIfNotLoad(AppCompatActivity activity) {
        // Only the first call creates the runner; later calls, even from another activity, keep
        // the runner made with the first activity.
        if (interstitialReload == null) {
            interstitialReload = new TaskRunner(this, activity, 0);
            interstitialReload.run();
        }
    }

    /**
     * Shows the ad if one has loaded within the timeout, then carries on with next; without an ad
     * next runs once the timeout has passed.
     */
    public void showInterAd(final Activity activity, long timeoutMillis, final Runnable next) {
        // The wait always lasts the full timeout, even when the ad loads sooner; next runs on the
        // main thread in either case.
        handler.postDelayed(() -> {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
                // Cleared after showing so the same ad is never shown twice.
                interstitialAd = null;
            }
            next.run();
        }, timeoutMillis);
    }
}

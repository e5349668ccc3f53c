/*
 * Shows the splash drawable on resume and, after DISPLAY_MILLIS on the main thread, marks it shown
 * and tells the delegate. The shown flag survives recreation through saveInstance and the
 * constructor's bundle, so a splash already shown is not repeated.
 */
package com.bradanor.mobilemet.modules.intro.controllers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bradanor.mobilemet.R;

/**
 * Shows the splash image for a while once per launch; a recreated screen remembers that it was
 * shown.
 */
public class SplashScreenController {
    private static final String STATE_SHOWN = "splashShown";
    /**
     * 1.5 seconds, counted from the latest onResume.
     */
    private static final long DISPLAY_MILLIS = 1500;

    public SplashScreenControllerListener delegate;
    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can find the one that was posted.
     */
    private final Runnable displayed = this::displayed;
    private boolean shown;

    public SplashScreenController(Bundle savedInstanceState, Activity activity, ImageView imageView) {
        this.imageView = imageView;
        this.shown = savedInstanceState != null && savedInstanceState.getBoolean(STATE_SHOWN, false);
    }

    public void onResume() {
        if (!shown) {
            imageView.setImageResource(R.drawable.splash);
            handler.postDelayed(displayed, DISPLAY_MILLIS);
        }
    }

    public void onPause() {
        // A pause drops the pending callback; as shown is still false, the next onResume waits the
        // full 1.5 s again.
        handler.removeCallbacks(displayed);
    }

    public void onStop() {
    }

    public void saveInstance(Bundle outState) {
        outState.putBoolean(STATE_SHOWN, shown);
    }

    public boolean didShowSplashScreen() {
        return shown;
    }

    /** The launch goes on without the splash; it counts as shown. */
    public void cancelSplashDisplay() {
        // Unlike displayed, this does not call the delegate.
        handler.removeCallbacks(displayed);
        shown = true;
    }

    private void displayed() {
        shown = true;
        if (delegate != null) {
            delegate.splashScreensDisplayed();
        }
    }
}

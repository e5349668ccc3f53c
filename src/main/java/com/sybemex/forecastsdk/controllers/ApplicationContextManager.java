package com.sybemex.forecastsdk.controllers;

import android.content.Context;

/**
 * Holds the application context for SDK code that has none at hand.
 */
public class ApplicationContextManager {
    private static final ApplicationContextManager instance = new ApplicationContextManager();
    private Context appContext;

    public static ApplicationContextManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed, so an activity is not held
        // beyond its life.
        this.appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return this.appContext;
    }
}

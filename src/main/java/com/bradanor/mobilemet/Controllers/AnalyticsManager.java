/*
 * Eagerly created singleton around Firebase Analytics. setContext must run before setupAnalytics,
 * which needs the context. logEvent silently drops events until setupAnalytics has run.
 */
package com.bradanor.mobilemet.Controllers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics events, sent to Firebase Analytics.
 */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();
    private Context context;
    private FirebaseAnalytics analytics;

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        // Keeps the application context, so a passed activity is not held past its life.
        this.context = context.getApplicationContext();
    }

    public void setupAnalytics() {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void logEvent(String name, Bundle params) {
        if (analytics != null) {
            analytics.logEvent(name, params);
        }
    }
}

package com.mapbox.mapboxsdk;

import android.content.Context;

/**
 * Stand-in for the Mapbox Maps SDK entry point (its renderer is a native library built for
 * Android devices only): it keeps the application context.
 */
public final class Mapbox {
    private static Mapbox instance;
    private final Context context;

    private Mapbox(Context context) {
        this.context = context;
    }

    /**
     * Ignores the access token, which the SDK keeps.
     */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext());
        }
        return instance;
    }

    /** Forced online (TRUE) or left to the system (null); nothing is fetched here either way. */
    public static Boolean connected;

    public static synchronized void setConnected(Boolean connected) {
        Mapbox.connected = connected;
    }

    public static Context getApplicationContext() {
        return instance.context;
    }
}

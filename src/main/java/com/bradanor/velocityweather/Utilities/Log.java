/*
 * Static wrappers over android.util.Log that log every message under the fixed TAG, at verbose or
 * error level.
 */
package com.bradanor.velocityweather.Utilities;

/**
 * The SDK's log, under one tag.
 */
public final class Log {
    public static final String TAG = "VelocityWeather";

    private Log() {
    }

    public static void v(String message) {
        android.util.Log.v(TAG, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }
}

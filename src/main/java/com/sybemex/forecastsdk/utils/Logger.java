package com.sybemex.forecastsdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's log calls; the context, which callers may leave null, is not needed by logcat.
 */
public class Logger {
    /**
     * The tag of the overload that takes none; the other calls log under the caller's tag.
     */
    private static final String TAG = "ForecastSDK";

    /**
     * The context is never read; every call goes straight to android.util.Log.
     */
    public static void iLog(String tag, String msg, Context context) {
        Log.i(tag, msg);
    }

    public static void iLog(String msg, Context context) {
        Log.i(TAG, msg);
    }

    public static void dLog(String tag, String msg, Context context) {
        Log.d(tag, msg);
    }

    public static void wLog(String tag, String msg, Context context) {
        Log.w(tag, msg);
    }

    public static void eLog(String tag, String msg, Context context) {
        Log.e(tag, msg);
    }
}

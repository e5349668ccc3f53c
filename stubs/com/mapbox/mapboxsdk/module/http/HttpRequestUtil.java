package com.mapbox.mapboxsdk.module.http;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the Mapbox Maps SDK's HTTP settings (its renderer is a native library for Android
 * devices only): the OkHttp client that the map fetches its tiles with.
 */
public class HttpRequestUtil {
    private static OkHttpClient client = new OkHttpClient();

    public static synchronized void setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        return client;
    }
}

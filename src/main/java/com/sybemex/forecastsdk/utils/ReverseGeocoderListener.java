package com.sybemex.forecastsdk.utils;

public interface ReverseGeocoderListener {
    /** Any part may be null when the place has none. */
    void onSuccess(String country, String state, String city);

    /**
     * Called both when the lookup finds nothing and when it fails.
     */
    void onNotFound();
}

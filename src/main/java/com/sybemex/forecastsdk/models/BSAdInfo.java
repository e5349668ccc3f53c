package com.sybemex.forecastsdk.models;

/**
 * One ad slot of the forecast pages: its network key (the ad unit, or "none" for no ad) and size.
 */
public class BSAdInfo {
    private final String adNetworkKey;
    private final String adSize;

    /**
     * Both values are kept as given, without checks.
     */
    public BSAdInfo(String adNetworkKey, String adSize) {
        this.adNetworkKey = adNetworkKey;
        this.adSize = adSize;
    }

    public String getAdNetworkKey() {
        return adNetworkKey;
    }

    public String getAdSizeAsString() {
        return adSize;
    }
}

package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter (the ads SDK is not served here); only named as the
 * key of a request's network extras.
 */
public final class AdMobAdapter {
}

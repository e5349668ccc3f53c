package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter (the ads SDK is not served here): only its class names
 * the network that a request's extras are for.
 */
public final class AdMobAdapter {
}

package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request (the ads SDK is not served here).
 */
public class AdRequest {
    public static class Builder {
        /** Extras for a mediation network; with no ad ever served, they go nowhere. */
        public Builder addNetworkExtrasBundle(Class<?> adapter, android.os.Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

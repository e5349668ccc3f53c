/*
 * Load callback that stores the loaded interstitial in the shared RCValues, where showInterAd can
 * use it. A failed load sets the field to null, so an ad kept from before is dropped too.
 */
package app.tasks;

import androidx.appcompat.app.AppCompatActivity;

import com.bradanor.mobilemet.utils.RCValues;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial for RCValues.showInterAd; a failed load leaves none.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final RCValues rcValues;
    public final AppCompatActivity activity;

    public InterstitialLoadCallback(RCValues rcValues, AppCompatActivity activity) {
        this.rcValues = rcValues;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Each successful load replaces any ad kept before.
        rcValues.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        rcValues.interstitialAd = null;
    }
}

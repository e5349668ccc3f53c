package com.sybemex.forecastsdk.ui.ads;

import android.os.Bundle;

import com.bradanor.mobilemet.fragments.AdViewFragment;

/**
 * The banner of a forecast ad slot: the app's banner fragment, which takes the slot's "forceBanner"
 * argument as its forced banner size.
 */
public class AdFragment extends AdViewFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments or this throws; a bundle without
        // "forceBanner" reads as false.
        forceBannerSize = getArguments().getBoolean("forceBanner");
    }
}

/*
 * Hosts one Google Mobile Ads banner inside a frame inflated from a layout. The banner size
 * depends on the forecast SDK's adaptive-ads flag, the tablet resource flags and the
 * forceBannerSize argument. newInstance stores the unit id and the flag in arguments, onCreate
 * copies them into fields, and onCreateView builds the container and the AdView through
 * createAdView, which also starts the ad load. The AdView outlives the view: onDestroyView only
 * detaches it and drops the container, so a recreated view reuses the same ad, and onDestroy
 * destroys it. onPause and onResume forward to the ad.
 */
package com.bradanor.mobilemet.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdViewFragment extends Fragment {

    /**
     * Frame that holds the ad. onCreateView rebuilds it whenever it is null, which is the case
     * after each onDestroyView.
     */
    public FrameLayout container = null;
    public String adUnitId = null;
    /**
     * When true and adaptive ads are off, both phones and tablets get AdSize.BANNER. The adaptive
     * path ignores it.
     */
    public boolean forceBannerSize = false;
    public AdView adView = null;

    /**
     * Builds the banner at the full parent width and at the ad size's pixel height, then starts
     * the load at once, so the returned view is already requesting an ad. For example, a 320x50 dp
     * BANNER on a density-2 screen gets a frame 100 pixels tall.
     */
    public static AdView createAdView(@NonNull FragmentActivity activity, String adUnitId, AdSize size) {
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(adUnitId);

        int height = size.getHeightInPixels(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        adView.setLayoutParams(params);

        // Every request built here carries an extras bundle for the AdMob adapter, with key rdp
        // set to 1.
        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(request);
        return adView;
    }

    @NonNull
    public static AdViewFragment newInstance(String adUnitId, boolean forceBannerSize) {
        AdViewFragment fragment = new AdViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("unit", adUnitId);
        arguments.putBoolean("forceBannerSize", forceBannerSize);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are expected to be non-null because newInstance always sets them; a fragment
        // created any other way would throw here.
        Bundle arguments = getArguments();
        adUnitId = arguments.getString("unit");
        forceBannerSize = arguments.getBoolean("forceBannerSize");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container lasts only until onDestroyView clears it. Recreating it here gives the
        // reused AdView a new parent.
        if (this.container == null) {
            this.container = (FrameLayout) inflater.inflate(R.layout.view_frame, container, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            this.container.setLayoutParams(params);
        }

        // The AdView is created once per fragment instance, and later view recreations reuse it.
        if (adView == null) {
            FragmentActivity activity;
            AdSize adSize;
            Resources resources;
            // Adaptive path: tablets get a fixed leaderboard or full banner, chosen by a resource
            // flag. Phones get an anchored adaptive banner sized to the screen width.
            if (BaronForecast.getInstance().getUseAdaptiveAds()) {
                activity = getActivity();
                String adUnitId = this.adUnitId;
                resources = getResources();
                if (resources.getBoolean(R.bool.tablet_mode)) {
                    // tablets
                    boolean largeAds = resources.getBoolean(R.bool.adsize_leaderboard);
                    adSize = largeAds ? AdSize.LEADERBOARD : AdSize.FULL_BANNER;
                } else {
                    // phones
                    if (getContext() instanceof Activity)
                    {
                        // get display width to set adaptive banner ad size
                        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);

                        // Width in dp is the pixel width divided by density. For example, 1080 px
                        // at density 2.75 gives 392 dp, which becomes the adaptive banner width.
                        float densityDpi = outMetrics.density;
                        float adWidthPixels = outMetrics.widthPixels;

                        int adWidth = (int) (adWidthPixels / densityDpi);

                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.getContext(), adWidth);
                    }
                    else
                    {
                        // Falls back to a standard banner when the context is not an Activity,
                        // because there is then no window manager to measure the display with.
                        adSize = AdSize.BANNER;
                    }
                }
                adView = createAdView(activity, adUnitId, adSize);
            }
            else {
                activity = getActivity();
                String adUnitId = this.adUnitId;
                adSize = AdSize.BANNER;
                // Non-adaptive path: forceBannerSize keeps BANNER. Otherwise tablets choose by the
                // leaderboard flag and phones stay on BANNER.
                if (!forceBannerSize) {
                    resources = getResources();
                    if (resources.getBoolean(R.bool.tablet_mode)) {
                        // tablets
                        boolean largeAds = resources.getBoolean(R.bool.adsize_leaderboard);
                        adSize = largeAds ? AdSize.LEADERBOARD : AdSize.FULL_BANNER;
                    } else {
                        // phones
                        adSize = AdSize.BANNER;
                    }
                }
                adView = createAdView(activity, adUnitId, adSize);
            }
        }

        adView.setAccessibilityDelegate(new View.AccessibilityDelegate());
        // addView needs adView to have no parent. When the view is recreated, this relies on
        // onDestroyView having removed it with Util.yankFromParent.
        this.container.addView(adView);
        return this.container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the ad and drops both references, so nothing from this fragment is reused after
        // it is gone.
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
        container = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches both views so the AdView, which is kept across view recreations, can be added
        // to the next container.
        Util.yankFromParent(container);
        Util.yankFromParent(adView);

        container = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}

package com.bradanor.mobilemet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.Controllers.AnalyticsManager;
import com.bradanor.mobilemet.fragments.BackPressedListener;
import com.sybemex.forecastsdk.models.BSAdInfo;

import java.util.ArrayList;

/**
 * App-wide helpers and the interfaces pages implement for the tab host.
 */
public class Util {
    /** A page that may handle Back itself. */
    public interface OnBackPressedListener extends BackPressedListener {
    }

    /** A page that reloads its content on request. */
    public interface PageRefresh {
        void refresh();
    }

    /** The shared progress bar of the pages. */
    public static class ProgressBarManager {
    }

    /** Logs that a screen was shown, under its class name. */
    public static void logPageView(Context context, Activity activity) {
        Bundle params = new Bundle();
        params.putString("screen_name", activity.getClass().getSimpleName());
        AnalyticsManager.getInstance().logEvent("screen_view", params);
    }

    /** Takes the view out of its parent, if it has one. */
    public static void yankFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The forecast's ad slots, from the app's settings: "unit:size" each. */
    public static ArrayList<BSAdInfo> setupAdsForForecast(Fragment fragment) {
        ArrayList<BSAdInfo> adUnits = new ArrayList<>();
        for (String slot : fragment.getResources().getStringArray(R.array.forecast_ad_units)) {
            String[] parts = slot.split(":");
            adUnits.add(new BSAdInfo(parts[0], parts[1]));
        }
        return adUnits;
    }

    public static void logEvent(Context context, String name) {
        AnalyticsManager.getInstance().logEvent(name.replace(' ', '_'), null);
    }
}

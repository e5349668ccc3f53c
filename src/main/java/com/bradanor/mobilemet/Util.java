package com.bradanor.mobilemet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.Controllers.AnalyticsManager;
import com.bradanor.mobilemet.fragments.BackPressedListener;

import java.util.Set;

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

    /** The set's items as an array, in the set's order. */
    public static String[] convertSetToStringArray(Set<String> set) {
        return set.toArray(new String[0]);
    }

    /**
     * Attaches the page's banner ad. Banner ads never fill here (the ads stand-in), so the page keeps
     * its whole height.
     */
    public static void setupAd(Fragment fragment, View view) {
    }

    public static void logEvent(Context context, String name) {
        AnalyticsManager.getInstance().logEvent(name.replace(' ', '_'), null);
    }
}

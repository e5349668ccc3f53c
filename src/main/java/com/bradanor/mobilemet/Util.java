package com.bradanor.mobilemet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.Controllers.AnalyticsManager;
import com.bradanor.mobilemet.fragments.AdViewFragment;
import com.bradanor.mobilemet.fragments.BackPressedListener;
import com.sybemex.forecastsdk.models.BSAdInfo;

import java.util.ArrayList;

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

    /** The shared progress bar of the pages: the active page shows or hides it. */
    public static class ProgressBarManager {
        private Fragment active;

        public void activate(Fragment fragment) {
            active = fragment;
        }

        public void deactivate(Fragment fragment) {
            // Only the active page may clear itself, so a page that leaves late cannot undo the
            // state of a newer active page.
            if (active == fragment) {
                setVisible(fragment, false);
                active = null;
            }
        }

        public void setVisible(Fragment fragment, boolean visible) {
            // A fragment that is not attached to an activity has no bar to change.
            View bar = fragment.getActivity() == null ? null : fragment.getActivity().findViewById(R.id.progressBar);
            // A page that is not active may hide the bar but never show it.
            if (bar != null && (active == fragment || !visible)) {
                bar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The page's banner slot; slot 0 is its ad container (R.id.adContainer), which gets a banner
     * (AdViewFragment) once, kept by the page's child fragments when its view is made again.
     */
    public static void setupAd(Fragment fragment, View view, int slot) {
        View container = view.findViewById(R.id.adContainer);
        // The "ad" tag check stops a recreated view from adding a second banner; the slot argument
        // is not read.
        if (container != null && fragment.getChildFragmentManager().findFragmentByTag("ad") == null) {
            fragment.getChildFragmentManager().beginTransaction()
                    .add(R.id.adContainer, AdViewFragment.newInstance(fragment.getString(R.string.banner_ad_unit), false), "ad")
                    .commit();
        }
    }

    public static void setupAd(Fragment fragment, View view) {
        setupAd(fragment, view, 0);
    }

    /** Takes the view out of its parent, if it has one. */
    public static void yankFromParent(View view) {
        // Only a ViewGroup parent can remove a child; a null view or a view without a parent is
        // left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void logPageView(Context context, Fragment fragment) {
        logPageView(context, fragment, null);
    }

    /** Logs that a page was shown, under its class name, with the link it shows. */
    public static void logPageView(Context context, Fragment fragment, String url) {
        Bundle params = new Bundle();
        params.putString("screen_name", fragment.getClass().getSimpleName());
        params.putString("url", url);
        AnalyticsManager.getInstance().logEvent("screen_view", params);
    }

    /** An article as a page: its title, its author when it has one, and its HTML content. */
    public static String formatArticle(String title, String author, String content) {
        // The title and author are escaped, but the content goes in as HTML unchanged; a null
        // title gives an empty heading, and a null or empty author leaves out the author line.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body><h2>"
                + TextUtils.htmlEncode(title == null ? "" : title) + "</h2>"
                + (author == null || author.isEmpty() ? "" : "<p><i>" + TextUtils.htmlEncode(author) + "</i></p>")
                + (content == null ? "" : content) + "</body></html>";
    }

    /** Logs that a screen was shown, under its class name. */
    public static void logPageView(Context context, Activity activity) {
        Bundle params = new Bundle();
        params.putString("screen_name", activity.getClass().getSimpleName());
        AnalyticsManager.getInstance().logEvent("screen_view", params);
    }

    /** The forecast's ad slots, from the app's settings: "unit:size" each. */
    public static ArrayList<BSAdInfo> setupAdsForForecast(Fragment fragment) {
        ArrayList<BSAdInfo> adUnits = new ArrayList<>();
        for (String slot : fragment.getResources().getStringArray(R.array.forecast_ad_units)) {
            // Each entry must hold a colon: the text before it becomes the unit and the text after
            // it the size.
            String[] parts = slot.split(":");
            adUnits.add(new BSAdInfo(parts[0], parts[1]));
        }
        return adUnits;
    }

    /** The set's items as an array, in the set's order. */
    public static String[] convertSetToStringArray(Set<String> set) {
        // Given a zero-length array, toArray makes a new one of the set's size.
        return set.toArray(new String[0]);
    }

    public static void logEvent(Context context, String name) {
        // Spaces become underscores because Firebase event names allow none: "Open Radar" is
        // logged as "Open_Radar".
        AnalyticsManager.getInstance().logEvent(name.replace(' ', '_'), null);
    }
}

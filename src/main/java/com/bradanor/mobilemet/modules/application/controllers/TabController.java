package com.bradanor.mobilemet.modules.application.controllers;

import android.content.Context;

import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;

/**
 * The bridge between launch requests and the running tab host, and the tab the user last chose.
 */
public class TabController {
    private static final String SHARED_PREF = "tabs";
    private static final String SHARED_PREF_SELECTED = "selectedTab";

    /** The page kinds a tab can show. */
    public enum TabType {
        STD_FORECAST, STD_MAP, STD_RSS, STD_WEB, STD_ARTICLE, STD_MEDIA, STD_LIVESTREAMS
    }

    /**
     * Null whenever no main screen runs; requests then wait in the fields below until one starts.
     */
    public MobileMetActivity tabHost;
    public TabType requestedTab;
    /**
     * 0 means no message is waiting, as a resource id is never 0.
     */
    public int requestedPopupMessage;
    public String selectedTab;

    public void load(Context context) {
        // Null when no tab was ever chosen.
        selectedTab = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).getString(SHARED_PREF_SELECTED, null);
    }

    public void save(Context context) {
        context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).edit().putString(SHARED_PREF_SELECTED, selectedTab).apply();
    }

    /** The running tab host registers itself while it lives. */
    public void setTabHost(MobileMetActivity tabHost) {
        this.tabHost = tabHost;
    }

    public boolean isTabHostRunning() {
        return tabHost != null;
    }

    /** Switches the running tab host to the tab; without one the request waits for it. */
    public boolean requestTab(TabType type) {
        if (tabHost != null) {
            tabHost.selectTab(type);
            return true;
        }
        // Only the latest request waits; MobileMetActivity reads and clears it in onCreate.
        requestedTab = type;
        return false;
    }

    public void clearRequestedTab() {
        requestedTab = null;
    }

    /** A string resource shown by the tab host, now or when it starts. */
    public void requestPopupMessage(int messageId) {
        if (tabHost != null) {
            tabHost.showPopupMessage(messageId);
        } else {
            // A later message replaces one still waiting.
            requestedPopupMessage = messageId;
        }
    }
}

/*
 * Sends named events with string properties to the BlueConic client. Every path ends in
 * logEvent(Context, ...), which hands a new Properties to the Event, lets it fill the map in a
 * chain and passes the finished name-to-value map to createEvent. The instance method uses the
 * activity given at construction, and the fragment forms use the fragment's context.
 */
package com.bradanor.mobilemet.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.blueconic.BlueConicClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Screen opens and events for BlueConic.
 */
public class BlueConicManager {
    /** The properties of an event, filled in a chain. */
    public static final class Properties {
        /**
         * Keeps insertion order; updating the same name again replaces its value but keeps its
         * first position.
         */
        public final Map<String, String> values = new LinkedHashMap<>();

        public Properties update(String name, String value) {
            values.put(name, value);
            return this;
        }
    }

    /** Fills an event's properties. */
    public interface Event {
        Properties fill(Properties properties);
    }

    private final Activity activity;

    public BlueConicManager(Activity activity) {
        this.activity = activity;
    }

    public void putEvent(String name, Event event) {
        logEvent(activity, name, event);
    }

    public static void logScreenOpen(Activity activity) {
        logEvent(activity, "screen_open", properties -> properties.update("screen", activity.getLocalClassName()));
    }

    public static void logScreenOpen(Fragment fragment) {
        logEvent(fragment, "screen_open", properties -> properties.update("screen", fragment.getClass().getSimpleName()));
    }

    public static void logEvent(Fragment fragment, String name, Event event) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        logEvent(fragment.requireContext(), name, event);
    }

    public static void logEvent(Context context, String name, Event event) {
        BlueConicClient.getInstance(context).createEvent(name, event.fill(new Properties()).values);
    }
}

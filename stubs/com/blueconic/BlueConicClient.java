package com.blueconic;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the BlueConic SDK (not served here): it sends nothing and keeps the events it is
 * given.
 */
public final class BlueConicClient {
    public static final class Event {
        public final String name;
        public final Map<String, String> properties;

        Event(String name, Map<String, String> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static BlueConicClient instance;
    public final List<Event> events = new ArrayList<>();

    public static synchronized BlueConicClient getInstance(Context context) {
        if (instance == null) {
            instance = new BlueConicClient();
        }
        return instance;
    }

    public void createEvent(String name, Map<String, String> properties) {
        events.add(new Event(name, properties));
    }
}

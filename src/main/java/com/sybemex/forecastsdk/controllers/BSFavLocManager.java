/*
 * Keeps the user's saved places in memory and as a JSON array in private SharedPreferences,
 * loading them lazily on the first read or add once an application context exists. Each list
 * method synchronizes on the manager and calls loadIfNeeded first. A first load that finds no
 * saved JSON converts the legacy v1 models and writes them straight back with save(). Listeners
 * are told when an alert for a place is tapped, and SerialExecutor is a nested helper that queues
 * tasks to run one at a time on another executor.
 */
package com.sybemex.forecastsdk.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.models.BSSubscription;
import com.sybemex.forecastsdk.models.Legacy.BSLocationModel_v1;
import com.sybemex.forecastsdk.utils.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The user's saved places, kept in private SharedPreferences. The first load takes over the
 * places that the first version of the SDK saved.
 */
public class BSFavLocManager {
    private static final String TAG = "BaronForecast:FavLocMgr";
    private static final String SHARED_PREF = "BaronFavoriteLocations";
    private static final String SHARED_PREF_LOCATIONS = "locations";

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built manager.
     */
    private static volatile BSFavLocManager instance;

    private final List<BSLocationModel> locations = new ArrayList<>();
    private final List<BSFavLocManagerListener> listeners = new ArrayList<>();
    /**
     * Set once the first load has run; save() refuses to write before that, so a list not yet
     * loaded never overwrites the stored places.
     */
    private boolean loaded = false;

    /**
     * Runs tasks one after another on a worker executor.
     */
    public static class SerialExecutor implements Executor {
        /**
         * Pending tasks, wrapped in SerialExecutorRunnable; poll takes them in arrival order.
         */
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private final Executor executor;
        /**
         * The task handed to the executor, or null when the queue is idle; execute schedules at
         * once only when it is null.
         */
        private Runnable active;

        public SerialExecutor(Executor executor) {
            this.executor = executor;
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            tasks.offer(new SerialExecutorRunnable(this, runnable, 0));
            // If a task is already active the new one only waits in the queue; the next
            // scheduleNext call, which runQueuedTask makes after each task, picks it up.
            if (active == null) {
                scheduleNext();
            }
        }

        private synchronized void scheduleNext() {
            // poll returns null on an empty queue, which sets active back to null so the next
            // execute starts its task at once.
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }

        /** Runs a queued task, then starts the next one. */
        public static void runQueuedTask(SerialExecutor serialExecutor, Runnable runnable) {
            try {
                runnable.run();
            } finally {
                serialExecutor.scheduleNext();
            }
        }

        /** Runs a task that is not queued. */
        public static void runDirectTask(SerialExecutor serialExecutor, Runnable runnable) {
            runnable.run();
        }
    }

    public static BSFavLocManager getInstance() {
        if (instance == null) {
            synchronized (BSFavLocManager.class) {
                if (instance == null) {
                    instance = new BSFavLocManager();
                }
            }
        }
        return instance;
    }

    private BSFavLocManager() {
    }

    /** Reads the saved places; without an application context there is nothing to read yet. */
    private synchronized void loadIfNeeded() {
        Context context = ApplicationContextManager.getInstance().getAppContext();
        // Without a context, loaded stays false, so a later call tries again.
        if (loaded || context == null) {
            return;
        }
        // Set before reading so that save(), called at the end of the legacy branch, passes its
        // loaded check.
        loaded = true;
        String saved = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).getString(SHARED_PREF_LOCATIONS, null);
        if (saved != null) {
            // Each array element becomes a BSFavoriteLocationModel, in saved order, which is also
            // the order getLocations returns.
            for (JsonElement element : JsonParser.parseString(saved).getAsJsonArray()) {
                locations.add(new BSFavoriteLocationModel(element.getAsJsonObject(), null));
            }
            return;
        }
        // Only reached when no JSON has been saved; after a takeover the JSON exists, so later
        // loads skip this branch.
        LegacyLocationLoader legacy = new LegacyLocationLoader();
        legacy.load_v1_models(context);
        if (legacy.locations != null) {
            for (BSLocationModel_v1 old : legacy.locations) {
                locations.add(new BSFavoriteLocationModel(old));
            }
            Logger.iLog(TAG, "Took over " + locations.size() + " v1 locations", context);
            save();
        }
    }

    public synchronized void save() {
        Context context = ApplicationContextManager.getInstance().getAppContext();
        if (!loaded || context == null) {
            return;
        }
        Gson gson = new Gson();
        JsonArray array = new JsonArray();
        // Each place becomes one JSON object with these keys, and the resulting array is what
        // loadIfNeeded parses back; the subscriptions are turned into a JSON tree by Gson using
        // the HashMap type.
        for (BSLocationModel location : locations) {
            JsonObject json = new JsonObject();
            json.addProperty("UUID", location.getUuid());
            json.addProperty("DisplayName", location.getNickName());
            json.addProperty("ActualName", location.getActualName());
            json.addProperty("Lat", location.getLatitude());
            json.addProperty("Lon", location.getLongitude());
            json.addProperty("State", location.getState());
            json.addProperty("City", location.getCity());
            json.addProperty("Country", location.getCountry());
            json.addProperty("Address", location.getStreetAddress());
            json.add("Subscriptions", gson.toJsonTree(location.getSubscriptionMap(),
                    new TypeToken<HashMap<String, BSSubscription>>(){}.getType()));
            array.add(json);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putString(SHARED_PREF_LOCATIONS, array.toString());
        editor.apply();
    }

    public synchronized void addLocation(BSLocationModel location) {
        loadIfNeeded();
        // A place already present by equals is not added twice, though the list is still saved.
        if (!locations.contains(location)) {
            locations.add(location);
        }
        save();
    }

    public synchronized int countLocations() {
        loadIfNeeded();
        return locations.size();
    }

    /** The place with this actual name or nickname, or null. */
    public synchronized BSLocationModel getLocationForName(String name) {
        loadIfNeeded();
        for (BSLocationModel location : locations) {
            // The first match in list order wins; name must not be null, since equals is called on
            // it.
            if (name.equals(location.getActualName()) || name.equals(location.getNickName())) {
                return location;
            }
        }
        return null;
    }

    /** A copy: callers may add to it. */
    public synchronized List<BSLocationModel> getLocations() {
        loadIfNeeded();
        return new ArrayList<>(locations);
    }

    public void alertTapped(BSLocationModel location) {
        // Loops over a copy so a listener may add or remove listeners while it is being told.
        for (BSFavLocManagerListener listener : new ArrayList<>(listeners)) {
            listener.alertTappedForLocation(location);
        }
    }

    public void addLocationChangeListener(BSFavLocManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLocationChangeListener(BSFavLocManagerListener listener) {
        listeners.remove(listener);
    }
}

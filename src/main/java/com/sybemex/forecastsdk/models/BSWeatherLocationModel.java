/*
 * Holds the latest weather of one place and refreshes it through the VelocityWeatherAPI client. A
 * refresh picks the types to fetch, skips the work within the refresh interval unless forced, and
 * starts one asynchronous request per type. Each request first sends listeners a will-update, and
 * each answer is stored in its field by an Update callback and followed by a did-update. A Refresh
 * object counts the answers of one pass and calls the optional CompletionHandler once. All weather
 * fields are transient, so Gson leaves them out and they start empty when a place is rebuilt.
 */
package com.sybemex.forecastsdk.models;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.models.Legacy.BSLocationModel_v1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A place with its weather: current conditions, hourly and daily forecasts, today's forecast, sun
 * and moon, and alerts, each refreshed from the data API. Listeners hear of each refresh on the
 * main thread.
 */
public class BSWeatherLocationModel extends BSCoreLocationModel {

    /**
     * One value per kind of data; a refresh without a list of types requests all seven.
     */
    public enum BSWeatherType {
        CURRENT_CONDITIONS, HOURLY_FORECAST, TODAYS_FORECAST, DAILY_FORECAST, SUN_EVENTS, MOON_PHASES, ALERTS
    }

    /** Unforced refreshes closer together than this are skipped. */
    private static final long REFRESH_INTERVAL_MILLIS = 10 * 60 * 1000;

    /**
     * Null until the first answer of each type arrives; an error leaves the previous value in
     * place.
     */
    private transient Condition condition;
    private transient List<HourlyForecast> hourlyForecasts;
    private transient DailyForecast todayForecast;
    private transient List<DailyForecast> dailyForecasts;
    private transient SunEvents sunEvents;
    private transient MoonPhase moonPhase;
    private transient List<Alert> alerts;
    /**
     * Starts at 0, so the first refresh of a new or rebuilt model always runs.
     */
    private transient long lastRefreshMillis;
    /**
     * Kept in the order added, each listener at most once.
     */
    private transient List<BSWeatherLocationModelListener> weatherListeners = new ArrayList<>();

    public BSWeatherLocationModel(final LatLng coordinate, final String uuid, final String namePartOne, final String namePartTwo) {
        super(coordinate, uuid, namePartOne, namePartTwo, null);
    }

    public BSWeatherLocationModel(final JsonObject json, final JsonDeserializationContext context) {
        super(json, context);
    }

    public BSWeatherLocationModel(final BSLocationModel_v1 legacyLoc) {
        super(legacyLoc);
    }

    /** Copies the weather of one model of a place into another. */
    public static void syncLocation(BSWeatherLocationModel target, BSWeatherLocationModel source) {
        // Assigns references, so both models then share the same lists and objects; the listeners
        // are not copied.
        target.condition = source.condition;
        target.hourlyForecasts = source.hourlyForecasts;
        target.todayForecast = source.todayForecast;
        target.dailyForecasts = source.dailyForecasts;
        target.sunEvents = source.sunEvents;
        target.moonPhase = source.moonPhase;
        target.alerts = source.alerts;
        // Copying the refresh time means the target also skips unforced refreshes for the rest of
        // the window.
        target.lastRefreshMillis = source.lastRefreshMillis;
    }

    public Condition getCondition() {
        return condition;
    }

    public List<HourlyForecast> getHourlyForecasts() {
        return hourlyForecasts;
    }

    public DailyForecast getTodayForecast() {
        return todayForecast;
    }

    /** Empty until the daily forecasts have arrived, so that a view can show them at any time. */
    public List<DailyForecast> getDailyForecasts() {
        return dailyForecasts == null ? Collections.<DailyForecast>emptyList() : dailyForecasts;
    }

    public SunEvents getSunEvents() {
        return sunEvents;
    }

    public MoonPhase getMoonPhase() {
        return moonPhase;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }

    public void addWeatherListener(BSWeatherLocationModelListener listener) {
        // A listener added twice is still called only once per event.
        if (!weatherListeners.contains(listener)) {
            weatherListeners.add(listener);
        }
    }

    public void removeWeatherListener(BSWeatherLocationModelListener listener) {
        weatherListeners.remove(listener);
    }

    public void refreshWeatherData() {
        // Refreshes every type, unforced, with no handler.
        refreshWeatherData(false);
    }

    public void refreshWeatherData(boolean force) {
        refreshWeatherData(force, null);
    }

    public void refreshWeatherData(boolean force, CompletionHandler completionHandler) {
        refreshWeatherData(Arrays.asList(BSWeatherType.values()), force, completionHandler);
    }

    public void refreshWeatherData(List<BSWeatherType> types, boolean force) {
        refreshWeatherData(types, force, null);
    }

    /**
     * Requests each type; the handler hears once all have answered, of the first failure if any
     * failed. Without valid coordinates, or within the refresh interval unless forced, nothing is
     * requested.
     */
    private void refreshWeatherData(List<BSWeatherType> types, boolean force, CompletionHandler completionHandler) {
        long now = System.currentTimeMillis();
        // With a refresh at time 0, an unforced call at 599999 ms returns at once and one at
        // 600000 ms runs. The skipped case still reports onSuccess, so callers can't tell it apart
        // from a fresh fetch.
        if (!hasValidCoordinates() || (!force && now - lastRefreshMillis < REFRESH_INTERVAL_MILLIS)) {
            if (completionHandler != null) {
                completionHandler.onSuccess();
            }
            return;
        }
        // Stamped before the answers arrive, so repeated calls during a slow fetch are skipped
        // rather than doubled.
        lastRefreshMillis = now;
        // One counter per pass, sized to the number of requests: all seven types mean seven
        // answers before the handler is told.
        Refresh refresh = new Refresh(types.size(), completionHandler);
        for (BSWeatherType type : types) {
            request(type, refresh);
        }
    }

    private void request(final BSWeatherType type, final Refresh refresh) {
        LatLng at = getCoordinate();
        // The will-update goes out before the request is made, whatever its outcome.
        notify(type, true);
        switch (type) {
            case CURRENT_CONDITIONS:
                VelocityWeatherAPI.observations().getCondition(at).executeAsync(new Update<Condition>(type, refresh) {
                    @Override
                    void store(Condition value) {
                        condition = value;
                    }
                });
                break;
            case HOURLY_FORECAST:
                // The hourly and daily lengths are read from the BaronForecast settings at request
                // time.
                VelocityWeatherAPI.forecasts().getHourlyForecasts(at, BaronForecast.getInstance().hrsForecast)
                        .executeAsync(new Update<List<HourlyForecast>>(type, refresh) {
                            @Override
                            void store(List<HourlyForecast> value) {
                                hourlyForecasts = value;
                            }
                        });
                break;
            case TODAYS_FORECAST:
                VelocityWeatherAPI.forecasts().getDailyForecasts(at, 1).executeAsync(new Update<List<DailyForecast>>(type, refresh) {
                    @Override
                    void store(List<DailyForecast> value) {
                        // Today's forecast is a one-day daily request; its first entry is kept, or
                        // null for an empty list.
                        todayForecast = value.isEmpty() ? null : value.get(0);
                    }
                });
                break;
            case DAILY_FORECAST:
                VelocityWeatherAPI.forecasts().getDailyForecasts(at, BaronForecast.getInstance().daysForecast)
                        .executeAsync(new Update<List<DailyForecast>>(type, refresh) {
                            @Override
                            void store(List<DailyForecast> value) {
                                dailyForecasts = value;
                            }
                        });
                break;
            case SUN_EVENTS:
                VelocityWeatherAPI.astronomy().getSunEvents(at, new Date()).executeAsync(new Update<SunEvents>(type, refresh) {
                    @Override
                    void store(SunEvents value) {
                        sunEvents = value;
                    }
                });
                break;
            case MOON_PHASES:
                // The moon phase depends only on the date, so no coordinate is sent.
                VelocityWeatherAPI.astronomy().getMoonPhase(new Date()).executeAsync(new Update<MoonPhase>(type, refresh) {
                    @Override
                    void store(MoonPhase value) {
                        moonPhase = value;
                    }
                });
                break;
            // Covers ALERTS, the only value left.
            default:
                VelocityWeatherAPI.nws().getAlerts(at).executeAsync(new Update<List<Alert>>(type, refresh) {
                    @Override
                    void store(List<Alert> value) {
                        alerts = value;
                    }
                });
                break;
        }
    }

    private void notify(BSWeatherType type, boolean before) {
        // Iterates over a copy, so a listener may add or remove listeners from within its callback
        // without a ConcurrentModificationException.
        for (BSWeatherLocationModelListener listener : new ArrayList<>(weatherListeners)) {
            switch (type) {
                case CURRENT_CONDITIONS:
                    if (before) listener.willUpdateCurrentConditions(); else listener.didUpdateCurrentConditions();
                    break;
                case HOURLY_FORECAST:
                    if (before) listener.willUpdateHourlyForecast(); else listener.didUpdateHourlyForecast();
                    break;
                case TODAYS_FORECAST:
                    if (before) listener.willUpdateTodayForecast(); else listener.didUpdateTodayForecast();
                    break;
                case DAILY_FORECAST:
                    if (before) listener.willUpdateDailyForecast(); else listener.didUpdateDailyForecast();
                    break;
                case SUN_EVENTS:
                    if (before) listener.willUpdateSunEvents(); else listener.didUpdateSunEvents();
                    break;
                case MOON_PHASES:
                    if (before) listener.willUpdateMoonPhases(); else listener.didUpdateMoonPhases();
                    break;
                default:
                    // Only the alerts callback is given the model itself.
                    if (before) listener.willUpdateAlerts(); else listener.didUpdateAlerts(this);
                    break;
            }
        }
    }

    /** Counts the answers of one refresh and tells its handler when all are in. */
    private static final class Refresh {
        /**
         * pending counts the answers still due; failure keeps only the first error.
         */
        private int pending;
        private Throwable failure;
        private final CompletionHandler handler;

        Refresh(int pending, CompletionHandler handler) {
            this.pending = pending;
            this.handler = handler;
        }

        void answered(Throwable error) {
            if (failure == null) {
                failure = error;
            }
            // Each answer counts down, and the handler runs only at 0. With three types where the
            // second fails, onFailure gets that error after the third answer, even if the third
            // succeeds.
            if (--pending == 0 && handler != null) {
                if (failure == null) {
                    handler.onSuccess();
                } else {
                    handler.onFailure(failure);
                }
            }
        }
    }

    /** Stores one answer and tells the listeners, on the main thread. */
    private abstract class Update<T> implements UIThreadAPICallback<T> {
        private final BSWeatherType type;
        private final Refresh refresh;

        Update(BSWeatherType type, Refresh refresh) {
            this.type = type;
            this.refresh = refresh;
        }

        /**
         * Each request's subclass writes its answer into the one field for that type.
         */
        abstract void store(T value);

        @Override
        public void onResponse(T response) {
            // Stored before listeners hear, so a did-update can read the new value; the Refresh is
            // told last.
            store(response);
            // Qualified because Update inherits Object.notify(), which would hide the outer
            // notify(type, before) and not compile.
            BSWeatherLocationModel.this.notify(type, false);
            refresh.answered(null);
        }

        @Override
        public void onError(Error error) {
            // An error stores nothing and sends no did-update, so listeners that got a will-update
            // hear nothing more for this type; the error still counts as an answer.
            refresh.answered(error);
        }
    }
}

/*
 * Holds a saved place's coordinates, names, address parts and time zone, and fills in the time
 * zone and name by asynchronous lookups. Each constructor sets the coordinates and names, starts a
 * time-zone lookup when the zone is unknown, and picks a numbered placeholder name when neither
 * name is given. The time zone comes from the weather API's UTC-offset call and the name from
 * ReverseGeocoder; each writes fields on this object when its callback runs, and the name lookup
 * then calls save(). Registered listeners hear of every name change and every time-zone change.
 */
package com.sybemex.forecastsdk.models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.interfaces.SimpleCompletionHandler;
import com.sybemex.forecastsdk.models.Legacy.BSLocationModel_v1;
import com.sybemex.forecastsdk.utils.Logger;
import com.sybemex.forecastsdk.utils.ReverseGeocoder;
import com.sybemex.forecastsdk.utils.ReverseGeocoderListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BSCoreLocationModel extends BaseLocationModel {

    /**
     * generateRandomName appends a number to this prefix to make placeholder names.
     */
    public static final String LOCATION_RANDOM_NAME_PREFIX = "Location ";

    /**
     * The JsonObject constructor reads these keys. BSDeviceLocationModel's serializer writes the
     * same strings, so its output can be read back here.
     */
    private static final transient String Key_Latitude = "Lat";
    private static final transient String Key_Longitude = "Lon";
    private static final transient String Key_NickName = "DisplayName";
    private static final transient String Key_ActualName = "ActualName";
    private static final transient String Key_State = "State";
    private static final transient String Key_City = "City";
    private static final transient String Key_Country = "Country";
    private static final transient String Key_Address = "Address";
    private static final transient String Key_TimeZone = "Timezone";

    /**
     * nickName is the name the user sees and actualName is the geocoded one; setActualName copies
     * into nickName only while nickName is null.
     */
    private String nickName;
    private String actualName;
    private String state;
    private String city;
    private String country;
    private String postalCode;
    private String streetAddress;
    /**
     * Comes from a given zone ID, from the device default as a stopgap, or from the API lookup.
     */
    private TimeZone timezone;

    /**
     * Only setTimeZoneIsCorrect changes this flag; when it is true, geocodeTimezoneIfNeed skips
     * the lookup.
     */
    private boolean timeZoneIsCorrect;

    /**
     * Listeners told of name and time-zone changes; addCoreLocationListener keeps one entry per
     * listener.
     */
    private List<BSCoreLocationModelListener> coreListeners = new ArrayList<>();

    /**
     * Time of the last reverse-geocode that found an address. A lookup that finds nothing leaves
     * it unchanged, so the five-minute throttle doesn't hold back the next try after a miss.
     */
    private Date lastNameGeocode;

    private ReverseGeocoder reverseGeocoder  = new ReverseGeocoder();

    /**
     * BSDeviceLocationModel overrides this to return true.
     */
    public Boolean isDeviceLocation() { return false; }

    public BSCoreLocationModel(final double lat, final double lon) {
        this(lat, lon, null, null, null );
    }

    /**
     * The one name given is used as both actualName and nickName.
     */
    public BSCoreLocationModel(final double lat, final double lon, final String uuid, final String namePartOne, final String timezoneString) {
        this(new LatLng(lat, lon), uuid, namePartOne, namePartOne, timezoneString );
    }

    /**
     * namePartOne becomes actualName and namePartTwo becomes nickName. Both are assigned directly
     * rather than through the setters, so no listener is notified here.
     */
    public BSCoreLocationModel(final LatLng coordinate, final String uuid, final String namePartOne, final String namePartTwo, final String timezoneString ) {
        super( uuid );
        setLatitude(coordinate.latitude);
        setLongitude(coordinate.longitude);

        nickName = namePartTwo;
        actualName = namePartOne;

        // use the given timezone if there is one, otherwise geocode it
        if( timezoneString != null) {
            // TimeZone.getTimeZone returns GMT for an unknown ID rather than null, so any non-null
            // string means no lookup starts.
            timezone = TimeZone.getTimeZone(timezoneString);
        }

        if( timezone == null ) {
            geocodeTimezone();
        }

        // The time-zone lookup has only been started at this point; it answers later, so the name
        // never waits on it.
        if( nickName == null && actualName == null ) {
            setActualName(generateRandomName());
        }
    }

    /**
     * Starts from the count of saved locations and tries "Location N" upward until BSFavLocManager
     * has no location by that name. Example: with 3 saved locations, "Location 3" taken and
     * "Location 4" free, the result is "Location 4".
     */
    public String generateRandomName() {
        int locationNumber = BSFavLocManager.getInstance().countLocations();
        String name = LOCATION_RANDOM_NAME_PREFIX + locationNumber;

        while( BSFavLocManager.getInstance().getLocationForName(name) != null ) {
            locationNumber += 1;
            name = LOCATION_RANDOM_NAME_PREFIX + locationNumber;
        }

        return name;
    }

    /**
     * Builds the model from stored JSON. Absent or JSON-null names stay null so the placeholder
     * rule below can apply; absent state, city, country and address become empty strings. The time
     * zone and postal code aren't read from the JSON, so a time-zone lookup always starts, with
     * the device default in place meanwhile.
     */
    public BSCoreLocationModel(final JsonObject json, final JsonDeserializationContext context) {
        super( json, context );

        JsonElement e = json.get(Key_Latitude);
        if (e != null  && !e.isJsonNull()) {
            setLatitude( e.getAsDouble() );
        }

        e = json.get(Key_Longitude);
        if (e != null && !e.isJsonNull()) {
            setLongitude(e.getAsDouble());
        }

        e = json.get(Key_NickName);
        if (e != null && !e.isJsonNull()) {
            nickName = e.getAsString();
        } else {
            nickName = null;
        }

        e = json.get(Key_ActualName);
        if (e != null && !e.isJsonNull()) {
            actualName = e.getAsString();
        } else {
            actualName = null;
        }

        e = json.get(Key_State);
        if (e != null && !e.isJsonNull()) {
            state = e.getAsString();
        } else {
            state = "";
        }

        e = json.get(Key_City);
        if (e != null && !e.isJsonNull()) {
            city = e.getAsString();
        } else {
            city = "";
        }

        e = json.get(Key_Country);
        if (e != null && !e.isJsonNull()) {
            country = e.getAsString();
        } else {
            country = "";
        }

        e = json.get(Key_Address);
        if (e != null && !e.isJsonNull()) {
            streetAddress = e.getAsString();
        } else {
            streetAddress = "";
        }

        // Runs after the coordinates are read because the lookup needs them. If lat or lon is
        // still 0, only the default zone is set.
        geocodeTimezone();

        if( nickName == null && actualName == null ) {
            setActualName(generateRandomName());
        }
    }

    /**
     * Converts a legacy model: its displayName fills both names, and the time zone is always
     * looked up.
     */
    public BSCoreLocationModel(final BSLocationModel_v1 legacyLoc) {
        super(legacyLoc);
        setLatitude( legacyLoc.getLatitude() );
        setLongitude(legacyLoc.getLongitude());

        this.actualName = this.nickName = legacyLoc.displayName;

        Logger.iLog("BSCombo! BSlocationModel", "legacyLoc displayName: " + legacyLoc.displayName + " lat: " + legacyLoc.getLatitude() + " lon: " + legacyLoc.getLongitude(), null);

        geocodeTimezone();

        if( nickName == null && actualName == null ) {
            setActualName(generateRandomName());
        }
    }

    /**
     * The name lookup is forced, so the five-minute throttle never skips it. The two lookups run
     * independently, so either may finish first.
     */
    public void geocodeData(@NonNull final Context context) {
        geocodeTimezone();
        geocodeName(true, context);
    }

    /**
     * Takes the same steps as geocodeData.
     */
    public void forceRefreshData(@NonNull final Context context) {
        geocodeTimezone();
        geocodeName(true, context);
    }

    /**
     * Chains the lookups: the name lookup starts only after the time-zone lookup answers, and it
     * runs on success and failure alike. geocodeNameWithCallback then calls the handler once,
     * whether or not an address is found.
     */
    public void geocodeDataCallback(@NonNull final Context context, final SimpleCompletionHandler simpleCompletionHandler ) {
        geocodeTimezone(
            new CompletionHandler() {
                @Override
                public void onSuccess() {
                    geocodeNameWithCallback(true, context, simpleCompletionHandler );
                }

                @Override
                public void onFailure( final Throwable throwable ) {
                    geocodeNameWithCallback(true, context, simpleCompletionHandler );
                }
            }
        );
    }

    /**
     * Calls complete.onSuccess in every case, even when the lookup fails, so callers always
     * continue. The lookup leaves timeZoneIsCorrect unchanged, so a later call looks the zone up
     * again unless setTimeZoneIsCorrect(true) was called.
     */
    public void geocodeTimezoneIfNeed(final SimpleCompletionHandler complete) {
        if (isTimeZoneIsCorrect()){
            complete.onSuccess();
        }
        else {
            geocodeTimezone(
                new CompletionHandler() {
                    @Override
                    public void onSuccess() {
                        complete.onSuccess();
                    }
                    @Override
                    public void onFailure(final Throwable throwable) {
                        complete.onSuccess();
                    }
                }
            );
        }
    }

    /**
     * Starts a lookup with no handler, so the result reaches only the listeners.
     */
    public void geocodeTimezone() {
        geocodeTimezone(null);
    }

    /**
     * Without a known time zone the device default is set first and stays in place until the API
     * answers; a failed lookup keeps the zone known before it. With invalid coordinates there is
     * no lookup, and the handler hears of the failure.
     */
    public void geocodeTimezone(final CompletionHandler completionHandler) {
        if (timezone == null) {
            timezone = TimeZone.getDefault();
        }

        if( hasValidCoordinates() ) {

            // Asks for the offset at the current coordinates for the current moment; the zone in
            // the response replaces the field.
            VelocityWeatherAPI.geocode()
                .getUTCOffset(getCoordinate(), new Date())
                .executeAsync(new UIThreadAPICallback<UTCOffset>() {
                    @Override
                    public void onResponse(@NonNull final UTCOffset utcOffset) {
                        timezone = utcOffset.timeZone;

                        // Listeners hear of the change before the handler runs, so the handler
                        // sees them already updated.
                        notifyTimeZoneChange();

                        if (completionHandler != null) {
                            completionHandler.onSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Error error) {
                        if (completionHandler != null) {
                            // On error the timezone field keeps its previous value and listeners
                            // aren't notified.
                            completionHandler.onFailure(error);
                        }
                    }
                });
        } else if (completionHandler != null) {
            completionHandler.onFailure(new IllegalStateException("No coordinates to look up a time zone for"));
        }
    }

    /**
     * Unless shouldForce is true, returns early when the last successful lookup was under 300 *
     * 1000 ms (five minutes) ago. When lastNameGeocode is null the lookup always runs. Example: an
     * unforced call 120 s after the last success returns at once and changes no field.
     */
    public void geocodeName(final boolean shouldForce, @NonNull final Context context) {
        if(shouldForce == false
                && this.lastNameGeocode != null
                && (new Date().getTime() - this.lastNameGeocode.getTime()) < 300 * 1000  ) {
            return;
        }

        // The coordinates are read when the lookup starts, and the result is written to the fields
        // when the callback runs.
        reverseGeocoder.reverse(context, getCoordinate().latitude, getCoordinate().longitude, new ReverseGeocoderListener() {
            @Override
            public void onSuccess(String countryResult, String stateResult, String cityResult) {

                Logger.iLog("BSCombo!", "geocodeName: lat: " + getCoordinate().latitude + " lon: " + getCoordinate().longitude + " address: " + countryResult +
                        " " + stateResult + " " + cityResult, context);

                // The state enters the name only as abbr, the result of getStateAbbr, never as the
                // raw stateResult.
                String abbr= new StateUtils().getStateAbbr(stateResult);
                lastNameGeocode=new Date();

                // Name choice, in order: city with abbr ("City, abbr"); city with country ("City,
                // Country"); with no city, the country alone or else abbr alone; otherwise the
                // city alone. Example: cityResult "Paris", abbr null and countryResult "France"
                // give "Paris, France". When city, country and abbr are all null, actualName keeps
                // its old value.
                if (cityResult != null && abbr != null ){ //since we have a city and a state
                    setActualName(cityResult + ", " + abbr);
                }
                else if (cityResult != null && countryResult != null){ //im international...(since city and country are available)
                    setActualName(cityResult + ", " + countryResult);
                }
                else if (cityResult == null) { //do fall-backs (if city is null)
                    if (countryResult != null){
                        setActualName(countryResult);
                    }
                    else if (abbr != null){
                        setActualName(abbr);
                    }
                }
                else { //value will be... <city name>
                    setActualName(cityResult);
                }

                // The plain assignments below run last, so after the callback state holds abbr,
                // country holds countryResult and city holds cityResult, each null when the lookup
                // gave null.
                state = new StateUtils().getStateAbbr(abbr);

                if(countryResult!=null)
                    country = countryResult;

                country=countryResult;
                state=abbr;
                city=cityResult;

                // Persists only after every field is set. BSDeviceLocationModel overrides save()
                // to go through BSDeviceManager.
                save();
            }

            @Override
            public void onNotFound() {
                // Changes no field and leaves lastNameGeocode unset, so the next unforced call
                // looks up again.
                Logger.iLog("BSCombo!", "geocodeName: lat: " + getCoordinate().latitude + " lon: " + getCoordinate().longitude + " address not found", context);
            }
        });
    }

    /**
     * Uses the same throttle and name rules as geocodeName. The handler gets onSuccess when the
     * throttle skips the lookup, after save() when an address is found, and when none is found, so
     * every path through this method ends in success.
     */
    public void geocodeNameWithCallback(final boolean shoulForce, final @NonNull Context context, final SimpleCompletionHandler simpleCompletionHandler ) {
        if(shoulForce == false
                && this.lastNameGeocode != null
                && (new Date().getTime() - this.lastNameGeocode.getTime()) < 300 * 1000  ) {
            simpleCompletionHandler.onSuccess();
            return;
        }

        reverseGeocoder.reverse(context, getCoordinate().latitude, getCoordinate().longitude, new ReverseGeocoderListener() {
            @Override
            public void onSuccess(String countryResult, String stateResult, String cityResult) {
                Logger.iLog("BSCombo!", "geocodeName: lat: " + getCoordinate().latitude + " lon: " + getCoordinate().longitude + " address: " + countryResult +
                        " " + stateResult + " " + cityResult, context);

                String abbr= new StateUtils().getStateAbbr(stateResult);
                lastNameGeocode=new Date();

                if (cityResult != null && abbr != null ){ //since we have a city and a state
                    setActualName(cityResult + ", " + abbr);
                }
                else if (cityResult != null && countryResult != null){ //im international...(since city and country are available)
                    setActualName(cityResult + ", " + countryResult);
                }
                else if (cityResult == null) { //do fall-backs (if city is null)
                    if (countryResult != null){
                        setActualName(countryResult);
                    }
                    else if (abbr != null){
                        setActualName(abbr);
                    }
                }
                else { //value will be... <city name>
                    setActualName(cityResult);
                }

                state = new StateUtils().getStateAbbr(abbr);
                if(countryResult!=null)
                    country = countryResult;

                country=countryResult;
                state=abbr;
                city=cityResult;

                save();

                // Runs after save(), so the handler sees the new name and address fields.
                simpleCompletionHandler.onSuccess();
            }

            @Override
            public void onNotFound() {
                Logger.iLog("BSCombo!", "geocodeName: lat: " + getCoordinate().latitude + " lon: " + getCoordinate().longitude + " address not found", context);
                simpleCompletionHandler.onSuccess();
            }
        });
    }

    /**
     * Both values must be non-zero, so a default of 0 counts as no coordinates. A point exactly on
     * the equator (lat 0) or the prime meridian (lon 0) also counts as invalid, so no time-zone
     * lookup happens for it.
     */
    @Override
    public boolean hasValidCoordinates() {
        return( getLatitude() != 0 && getLongitude() != 0);
    }

    /**
     * Calls each listener directly on the calling thread, in the order they were registered.
     */
    private void notifyNameChange() {
        for( BSCoreLocationModelListener listener: coreListeners ) {
            listener.locationNameChanged();
        }
    }

    private void notifyTimeZoneChange() {
        for( BSCoreLocationModelListener listener: coreListeners ) {
            listener.didUpdateTimezone();
        }
    }

    /**
     * Re-creates the list if it is null, and skips a listener already present (by equals), so each
     * listener gets one callback per change.
     */
    public void addCoreLocationListener( BSCoreLocationModelListener listener ) {
        if( coreListeners == null ) {
            coreListeners = new ArrayList<>();
        }

        if( coreListeners.contains(listener) == false ) {
            coreListeners.add(listener);
        }
    }

    public void removeCoreLocationListener( BSCoreLocationModelListener listener ) {
        if( coreListeners != null ) {
            coreListeners.remove(listener);
        }
    }

    public String getNickName() {
        return nickName;
    }

    public String getActualName() {
        return actualName;
    }

    /**
     * nickName follows a new actualName only while nickName is null, so a name the user set stays.
     * Listeners are notified even when the value didn't change.
     */
    public void setActualName(String actualName) {
        this.actualName = actualName;

        if( this.nickName == null ) {
            this.nickName = actualName;
        }

        notifyNameChange();
    }

    /**
     * Passing null resets nickName to actualName, so nickName is null only when actualName is too.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;

        if( this.nickName == null ) {
            this.nickName = this.actualName;
        }

        notifyNameChange();
    }

    public TimeZone getTimezone() {
        return timezone;
    }

    /**
     * Listeners are told of the change without any check that the zone differs.
     */
    public void setTimezone(TimeZone timezone) {
        this.timezone = timezone;
        notifyTimeZoneChange();
    }

    /**
     * Builds a new LatLng from latitude and longitude on each call.
     */
    public LatLng getCoordinate() {
        return new LatLng(getLatitude(), getLongitude());
    }

    /**
     * Only moves the point; the time zone and names keep their values until a lookup is started.
     */
    public void setCoordinate(LatLng coordinate) {
        setLatitude(coordinate.latitude);
        setLongitude(coordinate.longitude);

        Logger.iLog("BSCombo!", "BSFavoriteLocationModel setCoordinate. Lat: " + coordinate.latitude + " Lon: " + coordinate.longitude, null );
    }

    @Override
    public void updateWithData( JSONObject json ) {
        super.updateWithData( json );

        String locJSONString = null;
        try {
            locJSONString = json.getString("location_value");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if( locJSONString != null ) {

            JSONObject locJson = null;
            try {
                locJson = new JSONObject(locJSONString);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if( locJson != null) {

                JSONArray coordinates = null;
                try {
                    coordinates = locJson.getJSONArray("coordinates");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (coordinates != null) {
                    try {
                        Logger.iLog("BSCombo!", "BSFavoriteLocationModel updateWithData setLongitude with lon: " + coordinates.getDouble(0), null );
                        setLongitude(coordinates.getDouble(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        Logger.iLog("BSCombo!", "BSFavoriteLocationModel updateWithData setLongitude with lat: " + coordinates.getDouble(1), null );
                        setLatitude(coordinates.getDouble(1));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // ---- VALUES ---- //

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public boolean isTimeZoneIsCorrect() {
        return timeZoneIsCorrect;
    }

    public void setTimeZoneIsCorrect(boolean timeZoneIsCorrect) {
        this.timeZoneIsCorrect = timeZoneIsCorrect;
    }
}

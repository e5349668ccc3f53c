/*
 * Holds the home screen's location list and the index of the location in view as LiveData.
 * addLocation, removeLocation and renewLocations each rebuild the list from a BSLocationManager
 * and post it. getLocations combines both streams so observers see the list and the index
 * together. renewLocations also sets needsGeocode while any location's actual name still starts
 * with the placeholder "Location 0". startGeocodeCheck runs a GeocodeCheckTask on this model every
 * 30 seconds until stopGeocodeCheck cancels it.
 */
package com.bradanor.mobilemet.modules.home.vm;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bradanor.mobilemet.modules.home.utils.LiveDataUtils;
import com.sybemex.forecastsdk.controllers.BSLocationManager;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.models.BSWeatherLocationModel;
import com.sybemex.forecastsdk.models.BaseLocationModel;

import java.util.Objects;

import java.util.List;
import java.util.Timer;

import geocode.GeocodeCheckTask;

public class LocationViewModel extends ViewModel {
    /**
     * Written only through postValue, so writes from any thread are delivered on the main thread,
     * and getValue can lag behind a post that hasn't run yet.
     */
    public final MutableLiveData<List<BSLocationModel>> locationListLiveData = new MutableLiveData<>();
    /**
     * Starts at 0, so isActiveLocation and getLocations have an index before any is set.
     */
    public final MutableLiveData<Integer> visibleIndexLiveData = new MutableLiveData<>(0);
    public final BSLocationManager locationManager = new BSLocationManager();

    public static final String LOCATION_CURRENT_ENABLED = "currentLocationEnabled";
    public static final String LOCATION_CURRENT_DISABLED= "currentLocationDisabled";
    public static final String LOCATION_CURRENT_CHANGED = "currentLocationDistanceChanged";
    public static final String LOCATION_CURRENT_NAME_CHANGED = "currentLocationNameChanged";
    public static final String LOCATION_CURRENT_GEOCODED = "currentLocationGeocoded";
    public static final String ON_RESUME = "onResume";
    public static final String LOCATION_CURRENT_UNDEFINED_NAME = "Location 0";
    /**
     * Period of the geocode timer in milliseconds: 30 * 1000 = 30000, i.e. 30 seconds.
     */
    private static final int INTERVAL_GEOCODE = 30 * 1000;

    /**
     * Non-null only between startGeocodeCheck and stopGeocodeCheck.
     */
    @Nullable
    public Timer geocodeTimer;
    /**
     * While true, a LOCATION_CURRENT_CHANGED notification no longer skips the rebuild in
     * renewLocations.
     */
    public boolean needsGeocode;

    @NonNull
    public LiveData<Pair<List<BSLocationModel>, Integer>> getLocations(){
        // Uses Pair::new as the combiner, so each emission carries the list first and the index
        // second.
        return LiveDataUtils.combineWith(locationListLiveData, visibleIndexLiveData, Pair::new);
    }

    /**
     * Matches by nickname, not by uuid; an empty list returns false.
     */
    private static boolean containsCurrentLocation(List<BSLocationModel> locations){
        for(BSLocationModel location : locations){
            if(Objects.equals(location.getNickName(), "Current Location")){
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the list from the manager, adds the location, and posts the result. A "Current
     * Location" is appended in place of an earlier one; others are appended only when no entry shares their uuid.
     */
    public void addLocation(@NonNull BSLocationModel location) {
        boolean hasLocationUuid = false;
        // Starts from the manager's ordered list, not from the value already held in
        // locationListLiveData.
        List<BSLocationModel> locations = locationManager.getOrderedLocationList(true);

        if(Objects.equals(location.getNickName(), "Current Location")){
            if(LocationViewModel.containsCurrentLocation(locations)){
                for(BSLocationModel currentLocal : locations){
                    hasLocationUuid = false;
                    if(Objects.equals(currentLocal.getNickName(), "Current Location")){
                        hasLocationUuid = true;
                    }
                    if(hasLocationUuid){
                        // Removes the matched entry and stops after the first "Current Location"
                        // found.
                        locations.remove(currentLocal);break;
                    }
                }
            }
            // The new current location always goes at the end; for example, [A, Current, B]
            // becomes [A, B, newCurrent].
            locations.add(location);
        } else {
            boolean hasLocationUuidx;
            for (BSLocationModel currentLocal : locations) {
                hasLocationUuidx = Objects.equals(currentLocal.getUuid(), location.getUuid());
                if (hasLocationUuidx) {
                    hasLocationUuid = hasLocationUuidx;break;
                }
            }
            // When the uuid is already present, the manager's list is posted without the new
            // entry.
            if(!hasLocationUuid){
                locations.add(location);
            }
        }

        locationListLiveData.postValue(locations);
    }

    /**
     * Compares uuids ignoring case and removes only the first match; an unknown or null uuid posts
     * the manager's list unchanged.
     */
    public void removeLocation(String uuid) {
        List<BSLocationModel> locations = locationManager.getOrderedLocationList(true);
        boolean isUuid = false;
        BaseLocationModel currentLocationTemp = null;
        for(BSLocationModel currentLocal : locations){
            isUuid = currentLocal.getUuid().equalsIgnoreCase(uuid);
            if(isUuid){
                currentLocationTemp = currentLocal;break;
            }
        }

        if(currentLocationTemp != null){
            locations.remove(currentLocationTemp);
        }

        locationListLiveData.postValue(locations);
    }

    public void setVisibleLocationIndex(int index) {
        // Posts only when the index differs from the stored value; for example, calling with 2
        // while 2 is stored does nothing.
        if (visibleIndexLiveData.getValue() == null || !Objects.equals(visibleIndexLiveData.getValue(), index)) {
            visibleIndexLiveData.postValue(index);
        }
    }

    public boolean isActiveLocation(BSWeatherLocationModel location) {
        List<BSLocationModel> locations = locationListLiveData.getValue();
        Integer visibleIndex = visibleIndexLiveData.getValue();
        // With no index set, the first location is the one checked.
        if(visibleIndex == null){
            visibleIndex = 0;
        }
        if (locations != null && locations.size() > visibleIndex) {
            // Compares by reference, so an equal but distinct model object does not count as
            // active.
            return location == locations.get(visibleIndex);
        }
        return false;
    }

    public synchronized void renewLocations(String notifyName) {
        // A distance-change notification is skipped unless a geocode is pending; any other name,
        // including null, rebuilds the list.
        if (needsGeocode || !Objects.equals(notifyName, LOCATION_CURRENT_CHANGED)) {
            List<BSLocationModel> locations = locationManager.getOrderedLocationList(true);
            locationListLiveData.postValue(locations);

            // Reset before the scan so the flag reflects only this list; a single placeholder name
            // anywhere sets it back to true.
            needsGeocode = false;
            for (BSLocationModel location : locations) {
                int flag;
                // Because startsWith matches a prefix, "Location 0" and "Location 01" both count
                // as unnamed; a null actual name does not.
                if (location.getActualName() != null && location.getActualName().startsWith(LOCATION_CURRENT_UNDEFINED_NAME)) {
                    flag = 1;
                }else {
                    flag = 0;
                }
                if(flag != 0){
                    needsGeocode = true;
                }
            }
        }
    }

    public void startGeocodeCheck() {
        // Cancels any earlier timer first, so at most one check schedule exists.
        stopGeocodeCheck();
        geocodeTimer = new Timer();
        // First run has delay 0, then repeats every INTERVAL_GEOCODE ms on the Timer's own
        // background thread.
        geocodeTimer.schedule(new GeocodeCheckTask(this), 0, INTERVAL_GEOCODE);
    }

    public void stopGeocodeCheck() {
        if (geocodeTimer != null) {
            // A cancelled Timer can't be scheduled again, so the field is cleared and
            // startGeocodeCheck creates a new one.
            geocodeTimer.cancel();
            geocodeTimer = null;
        }
    }
}

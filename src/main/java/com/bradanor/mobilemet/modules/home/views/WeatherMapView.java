/*
 * Hosts a SimpleMapFragment as a child fragment and centres it on the first place of the ordered
 * location list when the view is first made. selectedLocation records that place, and the
 * receiver, registered only between onStart and onStop, is how a later location update reaches
 * this tile.
 */
package com.bradanor.mobilemet.modules.home.views;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.R;
import com.sybemex.forecastsdk.controllers.BSLocationManager;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.ui.maps.SimpleMapFragment;

import java.util.List;

/**
 * The home screen's map tile: a small map of the selected place (the device location first). A
 * broadcast of ACTION_LOCATION_UPDATE with a place's "uuid" moves it to that place
 * (LocationUpdateReceiver).
 */
public class WeatherMapView extends Fragment {
    public static final String ACTION_LOCATION_UPDATE = "com.bradanor.mobilemet.LOCATION_UPDATE";

    /**
     * Null until a place is found; stays null when the list is empty.
     */
    public BSLocationModel selectedLocation;
    public final LocationUpdateReceiver receiver = new LocationUpdateReceiver(this);

    /** The places the tile can show, the device location first. */
    public static List<BSLocationModel> getLocationsWithDevice() {
        // A new manager on each call; true asks for the list with the device location included.
        return new BSLocationManager().getOrderedLocationList(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_tile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child FragmentManager restores the map after recreation, so a map is added only when
        // none is there, never a second one.
        if (getChildFragmentManager().findFragmentById(R.id.mapFragmentContainer) == null) {
            SimpleMapFragment map = new SimpleMapFragment();
            List<BSLocationModel> locations = getLocationsWithDevice();
            // With no places the map is still added, just without a location.
            if (!locations.isEmpty()) {
                selectedLocation = locations.get(0);
                map.setLocation(selectedLocation, false);
            }
            // commitNow attaches the map before onViewCreated returns, so the lookup above already
            // sees it on a later call.
            getChildFragmentManager().beginTransaction().add(R.id.mapFragmentContainer, map).commitNow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Not exported, so only this app's broadcasts reach it; pairing with onStop keeps
        // registration balanced, as unregistering a receiver that is not registered throws.
        requireContext().registerReceiver(receiver, new IntentFilter(ACTION_LOCATION_UPDATE), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        requireContext().unregisterReceiver(receiver);
        super.onStop();
    }
}

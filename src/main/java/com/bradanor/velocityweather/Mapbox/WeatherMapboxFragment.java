/*
 * A fragment that hosts a Mapbox MapView and forwards its lifecycle to it. The view is created in
 * onCreateView, receives onCreate in onViewCreated, and is then offered to a host that implements
 * the map-view-ready callback. After that, getWeatherMapAsync turns the map into a WeatherMapbox
 * through FragmentMapReadyCallback. Connectivity is forced on while the fragment is resumed and
 * set back to null when it pauses.
 */
package com.bradanor.velocityweather.Mapbox;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.maps.MapFragment;
import com.mapbox.mapboxsdk.maps.MapView;

import java.util.ArrayList;

public class WeatherMapboxFragment extends BaronSupportMapboxFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * Null until onCreateView; the lifecycle methods without a null check assume the view already
     * exists.
     */
    public MapView mapView;
    public MapFragment.OnMapViewReadyCallback mapViewReadyCallback;

    public WeatherMapboxFragment() {
        new ArrayList<>();
    }

    /**
     * Must be called after onCreateView, because mapView is dereferenced directly.
     */
    public void getWeatherMapAsync(@NonNull final OnWeatherMapReadyCallback callback) {
        mapView.getMapAsync(new FragmentMapReadyCallback(this, callback));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host context that implements the callback is recorded; otherwise the view-ready
        // notification is skipped.
        if (context instanceof MapFragment.OnMapViewReadyCallback)
            mapViewReadyCallback = (MapFragment.OnMapViewReadyCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Context context = inflater.getContext();
        // A new MapView is built on every onCreateView, with the inflater's context, and is used
        // as the whole fragment view.
        mapView = new MapView(context);

        return mapView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();

        mapView.onPause();
        // Passing null clears the forced connected state set in onResume.
        Mapbox.setConnected(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();
        // Marks the map as connected while the fragment is in the foreground.
        Mapbox.setConnected(Boolean.TRUE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The view may not exist yet when state is saved, so the call is guarded.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        mapView.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The MapView receives onCreate before the host is told it is ready, so the host always
        // gets a created view.
        mapView.onCreate(savedInstanceState);
        if (mapViewReadyCallback != null)
            mapViewReadyCallback.onMapViewReady(mapView);
    }
}

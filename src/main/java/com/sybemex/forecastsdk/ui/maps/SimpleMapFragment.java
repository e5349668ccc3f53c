/*
 * Shows one place on a Google map: it asks the WeatherMapView for the map in onCreateView and
 * moves the camera when setLocation is called.
 */
package com.sybemex.forecastsdk.ui.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.R;
import com.bradanor.velocityweather.Map.WeatherMapView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.models.BSLocationModel;

/** A Google map looking at one place; a place set before the map is ready is shown once it is. */
public class SimpleMapFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Every place is shown at this zoom, whether the camera moves or animates.
     */
    private static final float PLACE_ZOOM = 8;

    public WeatherMapView mapView;
    public GoogleMap map;
    public BSLocationModel location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weather_map_fragment, container, false);
        mapView = view.findViewById(R.id.map);
        mapView.getWeatherMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (location != null) {
            setLocation(location, false);
        }
    }

    public void setLocation(BSLocationModel location, boolean animate) {
        this.location = location;
        // Before onMapReady the place is only stored; onMapReady then applies it without
        // animation, so an early call isn't lost.
        if (map == null) return;
        // The location must not be null once the map is ready, since its coordinates are read
        // here.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), PLACE_ZOOM);
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }
}

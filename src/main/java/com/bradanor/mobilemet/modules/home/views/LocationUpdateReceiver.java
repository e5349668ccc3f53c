/*
 * Moves the weather map to a location named by a broadcast. onReceive reads the "uuid" extra and
 * finds the matching entry in the list from WeatherMapView.getLocationsWithDevice. It acts only
 * when there is both a match and a map fragment in mapFragmentContainer: it centres the fragment
 * on that location and records it as the view's selectedLocation.
 */
package com.bradanor.mobilemet.modules.home.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradanor.mobilemet.R;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.ui.maps.SimpleMapFragment;

import java.util.List;

public final class LocationUpdateReceiver extends BroadcastReceiver {
    public final WeatherMapView mapView;

    public LocationUpdateReceiver(WeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String uuid = intent.getStringExtra("uuid");
        BSLocationModel location = null;
        List<BSLocationModel> withDeviceLocation = WeatherMapView.getLocationsWithDevice();
        // The search stops at the first matching uuid. A missing extra leaves uuid null, which
        // String.equals never matches, so nothing changes.
        for (int index = 0; index < withDeviceLocation.size(); index++) {
            if (withDeviceLocation.get(index).getUuid().equals(uuid)) {
                location = withDeviceLocation.get(index);
                break;
            }
        }
        SimpleMapFragment mapFragment = (SimpleMapFragment) mapView.getChildFragmentManager().findFragmentById(R.id.mapFragmentContainer);
        // If the uuid is unknown or the map fragment isn't attached, the broadcast is ignored and
        // selectedLocation keeps its old value.
        if (location != null && mapFragment != null) {
            mapFragment.setLocation(location, false);
            mapView.selectedLocation = location;
        }
    }
}

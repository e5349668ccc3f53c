package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

/** Stand-in for the Mapbox Maps SDK's map-ready callback. */
public interface OnMapReadyCallback {
    void onMapReady(@NonNull MapboxMap mapboxMap);
}

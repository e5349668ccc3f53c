package com.mapbox.mapboxsdk.maps;

/** Stand-in for the Mapbox Maps SDK's map fragment: only its view-ready callback is used. */
public final class MapFragment {
    public interface OnMapViewReadyCallback {
        void onMapViewReady(MapView mapView);
    }
}

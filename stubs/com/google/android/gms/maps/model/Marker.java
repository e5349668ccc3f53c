package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for Google Maps' marker (see maps/MapView): a placed MarkerOptions on its map. */
public final class Marker {
    public final MarkerOptions options;
    private final GoogleMap map;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) map.showInfoWindow(null);
    }

    public boolean isInfoWindowShown() {
        return map.infoWindowMarker == this;
    }

    public void remove() {
        hideInfoWindow();
        map.markers.remove(this);
        map.view.invalidate();
    }
}

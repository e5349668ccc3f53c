package com.mapbox.mapboxsdk.maps;

/** Stand-in for the Mapbox Maps SDK's gesture settings. */
public final class UiSettings {
    private boolean scrollGesturesEnabled = true;

    public void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }

    public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }
}

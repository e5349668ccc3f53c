package com.sybemex.forecastsdk.ui.maps;

import com.mapbox.mapboxsdk.maps.Style;

/** Style-loaded callbacks keyed by id; 1 tells a MapboxController that its map's style is ready. */
public final class MapStyleLoadedListener implements Style.OnStyleLoaded {
    private final Object target;
    private final int id;

    public MapStyleLoadedListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onStyleLoaded(Style style) {
        // Only id 1 is handled, and then target must be a MapboxController. Other ids do nothing.
        if (id == 1) {
            MapboxController.forwardStyleLoaded((MapboxController) target, style);
        }
    }
}

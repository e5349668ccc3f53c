package com.sybemex.forecastsdk.ui.maps;

import com.sybemex.forecastsdk.models.BSLocationModel;

/** A place shown on the map; isCurrent marks the device's location. */
public class BSMapLocation {
    public final BSLocationModel location;
    public boolean isCurrent;

    public BSMapLocation(BSLocationModel location, boolean isCurrent) {
        this.location = location;
        this.isCurrent = isCurrent;
    }

    /**
     * The location's uuid, which getLocationForID matches against.
     */
    public String getID() {
        return location.getUuid();
    }
}

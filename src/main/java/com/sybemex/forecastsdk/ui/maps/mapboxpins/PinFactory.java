package com.sybemex.forecastsdk.ui.maps.mapboxpins;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.ui.maps.BSMapLocation;

/**
 * Makes the pins of a pin controller. A pin made for an id (a temporary, comparison or push pin) is
 * registered under that id with the controller, which finds and removes those pins by their id.
 */
public class PinFactory {
    public PlacePin createPlacePin(BSMapLocation location, PlacePin.PinStyle style, boolean newPin,
                                   MapboxPinController controller) {
        // Wraps the place's model as it is; the pin is not registered with the controller.
        return new PlacePin(location.location, style);
    }

    public PlacePin createPlacePin(String id, String name, PlacePin.PinStyle style, LatLng latLng,
                                   MapboxPinController controller) {
        PlacePin pin = new PlacePin(new BSLocationModel(latLng.getLatitude(), latLng.getLongitude(), id, name), style);
        controller.pinMap.put(id, pin);
        return pin;
    }
}

/*
 * What a MapboxPinController may ask of its screen: the map and whether it has loaded or is
 * lapsing, the pin factory, gesture settings, map centring, the conditions dialog, and the device,
 * active and saved places, or one place by id.
 */
package com.sybemex.forecastsdk.ui.maps.mapboxpins;

import com.bradanor.velocityweather.Mapbox.WeatherMapbox;
import com.sybemex.forecastsdk.ui.maps.BSMapLocation;

import java.util.List;

/** The map screen that a MapboxPinController places pins for. */
public interface PinControllerDelegate {
    WeatherMapbox getMap();

    boolean isMapLoaded();

    boolean isMapLapsing();

    PinFactory getPinFactory();

    boolean shouldUseLongPressQuery();

    boolean shouldUseViewCentering();

    void showLocationConditionsDialog(PlacePin pin);

    void centerMapLocation(double latitude, double longitude, float zoom);

    void centerMapLocation(double latitude, double longitude);

    void centerMapOnPin(PlacePin pin);

    void centerMapOnSavedData();

    BSMapLocation getDeviceLocation();

    BSMapLocation getActiveLocation();

    List<BSMapLocation> getLocationList();

    BSMapLocation getLocationForID(String id);
}

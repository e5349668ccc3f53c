package com.sybemex.forecastsdk.ui.maps.mapboxpins;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

/** Told about taps on the pin layer and the map around it. */
public interface MetarPinsLayerListener {
    void metarPinsLayerOnFeatureClick(@NonNull Feature feature);

    void metarPinsLayerOnInfoWindowClick(@NonNull Symbol marker);

    /**
     * MetarPinsLayer passes map taps, long presses and symbol selections here.
     */
    void metarPinsLayerOnMapClick(@NonNull LatLng latLng);

    void metarPinsLayerOnMapLongClick(@NonNull LatLng latLng);

    void metarPinsLayerOnMarkerClick(@NonNull Symbol marker);
}

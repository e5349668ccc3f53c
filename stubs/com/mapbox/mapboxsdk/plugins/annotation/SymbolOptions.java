/*
 * Keeps position, icon, text only; Mapbox's holds many more.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the Mapbox annotation plugin's symbol options. */
public class SymbolOptions {
    LatLng latLng;
    String iconImage;
    String textField;

    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public SymbolOptions withTextField(String textField) {
        this.textField = textField;
        return this;
    }
}

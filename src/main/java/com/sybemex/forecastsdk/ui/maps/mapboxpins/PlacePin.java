package com.sybemex.forecastsdk.ui.maps.mapboxpins;

import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.sybemex.forecastsdk.models.BSLocationModel;

/** A place's pin: the location, the symbol that shows it and its state on the map. */
public class PlacePin {
    public enum PinStyle {
        /**
         * Order matters: MetarPinsLayer picks each style's colour by ordinal.
         */
        STANDARD, TEMPORARY, DEVICE_LOC, PUSH
    }

    public final BSLocationModel loc;
    public final PinStyle style;
    /**
     * Null until a symbol is set for the pin.
     */
    public Symbol marker;
    public boolean infoWindowShown;
    public boolean stillPresent = true;
    public boolean selected;

    public PlacePin(BSLocationModel loc, PinStyle style) {
        this.loc = loc;
        this.style = style;
    }

    public boolean isTemporary() {
        return style == PinStyle.TEMPORARY;
    }
}

package com.bradanor.velocityweather.Core.Models.Tropical;

import java.util.ArrayList;

/**
 * The histories of all storms, looked up by name.
 */
public class TropicalHistoryArray extends ArrayList<TropicalHistory> {
    /** The one of the storm with this name, or null. */
    public TropicalHistory getTropicalConeForecast(String name) {
        return TropicalTrack.named(this, name);
    }
}

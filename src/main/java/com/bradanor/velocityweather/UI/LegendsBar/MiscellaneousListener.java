package com.bradanor.velocityweather.UI.LegendsBar;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;

/**
 * Receives a legend that VelocityWeatherAPI.miscellaneous().requestLegend loaded, or null.
 */
public interface MiscellaneousListener {
    /**
     * A null legend means loading failed; implementations must handle it.
     */
    void legendDidLoad(Legend legend);
}

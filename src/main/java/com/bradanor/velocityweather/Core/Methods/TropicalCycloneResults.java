package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecastArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistoryArray;

/**
 * What the history and cone forecast requests of TropicalCycloneProductRequest brought.
 */
public class TropicalCycloneResults {
    /**
     * Plain fields: the latch's count-down orders these writes before a thread that awaits it
     * reads them.
     */
    public TropicalHistoryArray histories;
    public TropicalConeForecastArray cones;
    public Error error;
}

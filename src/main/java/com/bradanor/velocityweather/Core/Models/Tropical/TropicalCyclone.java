/*
 * Holds one storm's history and cone forecast together; the one-argument constructors leave the
 * other side null, so callers must check either field before using it.
 */
package com.bradanor.velocityweather.Core.Models.Tropical;

/**
 * A storm with its history, its cone forecast, or both.
 */
public class TropicalCyclone {
    public TropicalHistory history;
    public TropicalConeForecast coneForecast;

    public TropicalCyclone(TropicalHistory history, TropicalConeForecast coneForecast) {
        this.history = history;
        this.coneForecast = coneForecast;
    }

    public TropicalCyclone(TropicalConeForecast coneForecast) {
        this(null, coneForecast);
    }

    public TropicalCyclone(TropicalHistory history) {
        this(history, null);
    }
}

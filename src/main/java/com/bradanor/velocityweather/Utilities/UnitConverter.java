package com.bradanor.velocityweather.Utilities;

public final class UnitConverter {
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private UnitConverter() {
    }

    /** The nearest of the 16 compass points to a direction in degrees, for example 200 gives "SSW". */
    public static String degreesToCompass(double degrees) {
        // Each point covers 22.5 degrees centred on it. floorMod wraps the index, so 350 and -10
        // both give "N".
        return COMPASS[(int) Math.floorMod(Math.round(degrees / 22.5), 16L)];
    }
}

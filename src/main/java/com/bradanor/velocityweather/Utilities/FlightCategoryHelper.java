package com.bradanor.velocityweather.Utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The flight category of a METAR: 0 VFR, 1 MVFR, 2 IFR, 3 LIFR, by its ceiling and the visibility. */
public final class FlightCategoryHelper {
    /**
     * Heights are three digits in hundreds of feet: OVC008 is 800 feet.
     */
    private static final Pattern CEILING = Pattern.compile("\\b(?:BKN|OVC|VV)(\\d{3})\\b");

    public static int getFlightCategory(String rawMetar, double visibilityMiles) {
        double ceilingFeet = Double.MAX_VALUE;
        Matcher layer = CEILING.matcher(rawMetar);
        // the lowest broken or overcast layer (or vertical visibility) is the ceiling
        while (layer.find()) {
            ceilingFeet = Math.min(ceilingFeet, Integer.parseInt(layer.group(1)) * 100);
        }
        // Without a ceiling layer the value stays at MAX_VALUE, so visibility alone decides.
        // Example: BKN025 with 10 miles gives 1.
        if (ceilingFeet < 500 || visibilityMiles < 1) return 3;
        if (ceilingFeet < 1000 || visibilityMiles < 3) return 2;
        if (ceilingFeet <= 3000 || visibilityMiles <= 5) return 1;
        return 0;
    }
}

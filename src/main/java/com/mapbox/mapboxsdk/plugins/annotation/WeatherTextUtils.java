package com.mapbox.mapboxsdk.plugins.annotation;

import android.util.Log;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Units;

/**
 * Static helpers shared by the weather image table.
 */
public final class WeatherTextUtils {
    /**
     * The image slot named by a weather table tag, as 1 + its slot index (see ImageSlots.slotIndex).
     *
     * @throws IllegalArgumentException for a name that is no slot
     */
    public static int imageSlotCode(String name) {
        // The codes run from 1 to 8, with day before night in each pair. A null name throws
        // NullPointerException in the string switch.
        switch (name) {
            case "dayStandard":
                return 1;
            case "nightStandard":
                return 2;
            case "dayInverse":
                return 3;
            case "nightInverse":
                return 4;
            case "dayBackground":
                return 5;
            case "nightBackground":
                return 6;
            case "dayPhoto":
                return 7;
            case "nightPhoto":
                return 8;
            default:
                throw new IllegalArgumentException("No image slot " + name);
        }
    }

    /** Info log. */
    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** A builder that starts with the text and its addition. */
    public static StringBuilder newBuilder(String text, String addition) {
        // The text must not be null, because the StringBuilder constructor rejects it.
        return new StringBuilder(text).append(addition);
    }

    /** The text so far with the value described in the user's units. */
    public static String appendValue(DataValue value, Units metric, Units imperial, StringBuilder text) {
        // Appends in place, so the builder passed in also keeps the added text.
        return text.append(value.getDescription(metric, imperial)).toString();
    }
}

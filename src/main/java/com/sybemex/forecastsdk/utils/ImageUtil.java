package com.sybemex.forecastsdk.utils;

import com.bradanor.mobilemet.utils.weather.WeatherImageLookupTable;

/**
 * Weather icons by weather code, from the app's weather image table.
 */
public class ImageUtil {
    /** The icon of a code, or -1 when the table has none. */
    public static int getSybeMexIcon(int weatherCode, boolean night) {
        WeatherImageLookupTable.WeatherImageIds ids = WeatherImageLookupTable.get(weatherCode);
        // The night flag only picks between the two standard slots; the inverse, background and
        // photo images are not reached here.
        return night ? ids.nightStandard : ids.dayStandard;
    }
}

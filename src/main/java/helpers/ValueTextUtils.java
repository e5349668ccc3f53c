package helpers;

import com.bradanor.velocityweather.Core.DataValue;

/** Text helpers of the map layers. */
public final class ValueTextUtils {
    /** The text so far with the value described in its own units. */
    public static String appendValue(DataValue value, StringBuilder text) {
        // Appends to the caller's builder, so the caller's text changes as well.
        return text.append(value.getDescription()).toString();
    }
}

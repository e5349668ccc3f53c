package com.bradanor.velocityweather.Core;

/**
 * Units of the API's values. A value converts to another unit of its kind through the kind's base
 * unit (degrees Celsius, metres per second, metres, millibars): base = value * factor + offset.
 */
public enum Units {
    Celsius("°C", 1, 0, 0),
    /**
     * Fahrenheit uses base = F * 5/9 - 160/9. So 212 °F gives 100 °C and 32 °F gives 0 °C.
     */
    Fahrenheit("°F", 5.0 / 9, -160.0 / 9, 0),
    KilometerPerHour("km/h", 1 / 3.6, 0, 0),
    MilePerHour("mph", 0.44704, 0, 0),
    MeterPerSecond("m/s", 1, 0, 0),
    Meter("m", 1, 0, 1),
    Foot("ft", 0.3048, 0, 1),
    Kilometer("km", 1000, 0, 0),
    Mile("mi", 1609.344, 0, 0),
    Millibar("mb", 1, 0, 0),
    InchOfMercury("inHg", 33.8639, 0, 2),
    Percent("%", 1, 0, 0),
    Degree("°", 1, 0, 0),
    Second("s", 1, 0, 0);

    public final String description;
    public final double factor;
    public final double offset;
    /** Decimals shown in a description. */
    public final int decimals;

    Units(String description, double factor, double offset, int decimals) {
        this.description = description;
        this.factor = factor;
        this.offset = offset;
        this.decimals = decimals;
    }

    public String getDescription() {
        return description;
    }

    public double convert(double value, Units to) {
        // Only convert between units of one kind, because nothing checks the kind. For example, 10
        // mph to km/h is 10 * 0.44704 / (1/3.6), about 16.09.
        return to == this ? value : (value * factor + offset - to.offset) / to.factor;
    }

    /** The unit the API names by its description. */
    public static Units of(String description) {
        for (Units units : values()) {
            if (units.description.equals(description)) {
                return units;
            }
        }
        // The description must match exactly, symbol included; anything else throws rather than
        // returning null.
        throw new IllegalArgumentException("Unknown units " + description);
    }
}

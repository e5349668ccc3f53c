package androidx.constraintlayout.core.parser;

/**
 * Index helpers for the weather image slots.
 */
public final class b_2 {
    /** The slot index (0..7) of a slot code from WeatherTextUtils.imageSlotCode. */
    public static int b(int type) {
        return type - 1;
    }
}

package androidx.constraintlayout.core.parser;

/**
 * Index helpers for the weather image slots.
 */
public final class ImageSlots {
    /** The slot index (0..7) of a slot code from WeatherTextUtils.imageSlotCode. */
    public static int slotIndex(int type) {
        // Slot codes start at 1: code 1 gives index 0, and code 8 gives 7.
        return type - 1;
    }
}

package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.util.Comparator;

/**
 * Multi-purpose comparator whose mode picks the ordering; modes 0, 1, 2 and 6 sort ascending by
 * date, 3 and 4 descending. Mode 5, by map layer weight, needs the map renderer and nothing used it.
 */
public final class ProductInstanceComparator implements Comparator {
    public final int mode;

    public ProductInstanceComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            default: {
                // Any unlisted mode treats both arguments as Double, so using it with instances
                // throws ClassCastException.
                return ((Double)first).compareTo((Double)second);
            }
            case 3: {
                // Arguments are swapped, which reverses the order to newest first.
                return ((ProductInstance)second).date.compareTo(((ProductInstance)first).date);
            }
            case 6: {
                return ((ProductInstance)first).date.compareTo(((ProductInstance)second).date);
            }
            case 4: {
                return ((ProductInstance)second).date.compareTo(((ProductInstance)first).date);
            }
            case 2: {
                return ((ProductInstance)first).date.compareTo(((ProductInstance)second).date);
            }
            case 1: {
                return ((ProductInstance)first).date.compareTo(((ProductInstance)second).date);
            }
            // Mode 0 falls through to the ascending date comparison after the switch.
            case 0:
        }
        return ((ProductInstance)first).date.compareTo(((ProductInstance)second).date);
    }
}

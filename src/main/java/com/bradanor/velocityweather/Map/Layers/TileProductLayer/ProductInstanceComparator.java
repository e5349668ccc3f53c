package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.util.Comparator;

/**
 * Multi-purpose comparator whose mode picks the ordering; modes 0, 1, 2 and 6 sort ascending by
 * date, 3 and 4 descending. Mode 5, by map layer weight, needs the map renderer and nothing used it.
 */
public final class ProductInstanceComparator implements Comparator {
    public final int switching_field;

    public ProductInstanceComparator(int n) {
        this.switching_field = n;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.switching_field) {
            default: {
                // Any unlisted mode treats both arguments as Double, so using it with instances
                // throws ClassCastException.
                return ((Double)object).compareTo((Double)object2);
            }
            case 3: {
                ProductInstance productInstance = (ProductInstance)object2;
                // Arguments are swapped, which reverses the order to newest first.
                return productInstance.date.compareTo(((ProductInstance)object).date);
            }
            case 6: {
                ProductInstance productInstance = (ProductInstance)object;
                return productInstance.date.compareTo(((ProductInstance)object2).date);
            }
            case 4: {
                ProductInstance productInstance = (ProductInstance)object2;
                return productInstance.date.compareTo(((ProductInstance)object).date);
            }
            case 2: {
                ProductInstance productInstance = (ProductInstance)object;
                return productInstance.date.compareTo(((ProductInstance)object2).date);
            }
            case 1: {
                ProductInstance productInstance = (ProductInstance)object;
                return productInstance.date.compareTo(((ProductInstance)object2).date);
            }
            // Mode 0 falls through to the ascending date comparison after the switch.
            case 0:
        }
        ProductInstance productInstance = (ProductInstance)object;
        return productInstance.date.compareTo(((ProductInstance)object2).date);
    }
}

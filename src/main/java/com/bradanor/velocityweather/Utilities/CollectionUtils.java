package com.bradanor.velocityweather.Utilities;

import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first item, or null when the list is empty. */
    public static <T> T getFirst(List<T> list) {
        // A null list throws NullPointerException rather than giving null.
        return list.isEmpty() ? null : list.get(0);
    }
}

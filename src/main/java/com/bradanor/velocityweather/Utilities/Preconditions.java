/*
 * Static checks that throw on bad arguments. checkNotNull throws NullPointerException, while the
 * empty, null-string, null-list and type checks throw IllegalArgumentException.
 */
package com.bradanor.velocityweather.Utilities;

import java.util.List;

/**
 * Argument checks that throw at the caller's mistake.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNullOrEmpty(String value, String message) {
        // checkNotEmpty already rejects null, so this is the same check.
        checkNotEmpty(value, message);
    }

    public static void checkNotNullOrEmpty(List<?> value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The value as the type, which it must be. */
    public static <T> T checkInstanceOf(Object value, Class<T> type) {
        // A null value fails too, because isInstance(null) is false. The message then reads "but
        // got null", and the cast below cannot fail.
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("Expected " + type.getSimpleName() + " but got " + value);
        }
        return type.cast(value);
    }
}

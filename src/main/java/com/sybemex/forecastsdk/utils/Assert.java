package com.sybemex.forecastsdk.utils;

/**
 * A failed check always throws, whether or not the JVM runs with assertions enabled.
 */
public class Assert {
    /** Throws an AssertionError with the message when the condition does not hold. */
    public static void assertTrue(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}

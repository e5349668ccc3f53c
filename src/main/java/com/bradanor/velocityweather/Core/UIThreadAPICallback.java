package com.bradanor.velocityweather.Core;

/**
 * An APICallback that is called on the main thread.
 */
public interface UIThreadAPICallback<T> extends APICallback<T> {
}

/*
 * Callbacks for changes to a place's timezone, position and name.
 */
package com.sybemex.forecastsdk.models;

public interface BSCoreLocationModelListener {
    void didUpdateTimezone();

    void locationChanged();

    void locationNameChanged();
}

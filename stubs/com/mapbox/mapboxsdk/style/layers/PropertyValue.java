package com.mapbox.mapboxsdk.style.layers;

/** Stand-in for the Mapbox Maps SDK's layer property: a name and its value. */
public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}

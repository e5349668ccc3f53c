package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Mapbox Maps SDK's style layer: its id, source and properties, kept in memory. */
public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() { return id; }

    public String getSourceId() { return sourceId; }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    /** The property's value, or null when it was never set. */
    public Object getValue(String name) {
        PropertyValue<?> value = properties.get(name);
        return value == null ? null : value.value;
    }

    public PropertyValue<String> getVisibility() {
        Object visibility = getValue("visibility");
        return new PropertyValue<>("visibility", visibility == null ? "visible" : (String) visibility);
    }
}

package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

/** Stand-in for the Mapbox Maps SDK's symbol layer: a filter over its source's features. */
public class SymbolLayer extends Layer {
    private Expression filter;

    public SymbolLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public void setFilter(Expression filter) { this.filter = filter; }

    public SymbolLayer withFilter(Expression filter) {
        setFilter(filter);
        return this;
    }

    public Expression getFilter() { return filter; }

    public SymbolLayer withProperties(PropertyValue<?>... values) {
        setProperties(values);
        return this;
    }
}

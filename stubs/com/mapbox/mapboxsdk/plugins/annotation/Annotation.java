package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Geometry;

/** Stand-in for the Mapbox annotation plugin's annotation: an id and a geometry. */
public abstract class Annotation<T extends Geometry> {
    private final long id;
    protected T geometry;

    protected Annotation(long id, T geometry) {
        this.id = id;
        this.geometry = geometry;
    }

    public long getId() { return id; }

    public T getGeometry() { return geometry; }
}

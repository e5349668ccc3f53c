package com.bradanor.velocityweather.Mapbox;

/** The kind of data a style layer draws; the map registers each layer under its kind. */
public enum MapboxLayerType {
    /**
     * Unregistering matches id and kind together, so one id may be registered under two kinds.
     */
    FilledData, LineData, PointData
}

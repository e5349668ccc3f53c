/*
 * Fluent settings read by MapboxLayer.load: z-index, opacity, layer type and a maximum age. Each
 * setter returns the same instance for chaining. Defaults are z-index 0.5, opacity 1, max age 24
 * and FilledData.
 */
package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.FloatRange;

public class MapboxLayerOptions<T extends MapboxLayerOptions> {

    protected float zIndex = 0.5f;
    protected float opacity = 1f;
    protected int maxAge = 24;
    protected MapboxLayerType layerType = MapboxLayerType.FilledData;

    public MapboxLayerOptions() {
    }

    /**
     * The z-index range is only an annotation here; the value is stored as given.
     */
    public MapboxLayerOptions(@FloatRange(from = MapboxLayer.MIN_ZINDEX, to = MapboxLayer.MAX_ZINDEX) float zIndex) {
        this.zIndex = zIndex;
    }

    public MapboxLayerType getLayerType() {
        return layerType;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public float getOpacity() {
        return opacity;
    }

    public float getZIndex() {
        return zIndex;
    }

    @SuppressWarnings({"unchecked"})
    public MapboxLayerOptions<? extends MapboxLayerOptions> layerType(MapboxLayerType layerType) {
        this.layerType = layerType;
        return this;
    }

    @SuppressWarnings("unchecked")
    public MapboxLayerOptions<? extends MapboxLayerOptions> maxAge(int maxAge) {
        this.maxAge = maxAge;
        return this;
    }
    @SuppressWarnings({"unchecked"})
    public MapboxLayerOptions<? extends MapboxLayerOptions> opacity(@FloatRange(from = 0.0, to = 1.0) float opacity) {
        // Clamped to 0..1, for example 2 becomes 1. MapboxLayer.setOpacity applies the same clamp
        // when opacity is changed later.
        this.opacity = Math.max(Math.min(opacity, 1f), 0f);
        return this;
    }

    @SuppressWarnings("unchecked")
    public MapboxLayerOptions<? extends MapboxLayerOptions> zIndex(@FloatRange(from = MapboxLayer.MIN_ZINDEX, to = MapboxLayer.MAX_ZINDEX) float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}

/*
 * Extends the base map layer with an animation source, a time step (default 1) and an animated
 * flag (default true) that subclasses can change.
 */
package com.bradanor.velocityweather.Mapbox;

import com.bradanor.velocityweather.Map.Animation.Animation;

public abstract class MapboxAnimationLayer extends MapboxLayer {
    protected float timestep = 1;
    protected boolean animated = true;

    public abstract Animation getAnimation();

    public float getTimestep() {
        return timestep;
    }

    public boolean isAnimated() {
        return animated;
    }
}

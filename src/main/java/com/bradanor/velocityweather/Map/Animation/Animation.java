package com.bradanor.velocityweather.Map.Animation;

import java.time.ZonedDateTime;

/** A time-lapse of a layer's frames, driven by the map. */
public abstract class Animation {
    /** The map that is told as the frames load and play. */
    public interface Listener {
        void onAnimationLoaded(Animation animation);

        /**
         * percent is the frame's place, from 0 at the first frame to 100 at the last.
         */
        void onAnimationFrame(Animation animation, ZonedDateTime date, int percent);
    }

    public Listener listener;

    /** Fetches the times of the frames. */
    public abstract void load();

    /**
     * stepMs is the delay between frames, in milliseconds.
     */
    public abstract void start(int stepMs);

    public abstract void pause();

    public abstract void stop();

    /**
     * percent runs from 0 to 100.
     */
    public abstract void setProgress(int percent);

    public abstract boolean isRunning();

    public abstract ZonedDateTime getStartDate();

    public abstract ZonedDateTime getEndDate();
}

package com.sybemex.forecastsdk.ui.forecast;

import java.util.ArrayList;

/**
 * Singleton that keeps the shared vertical scroll offset and notifies the
 * registered listeners whenever it changes.
 */

class BSScrollManager {
    /**
     * volatile makes the double-checked locking publish a fully built instance to other threads.
     */
    private static volatile BSScrollManager instance;
    private float activeY;
    private final ArrayList<BSScrollListener> listeners = new ArrayList<>();

    private BSScrollManager() {
        this.activeY = 0;
    }

    public static BSScrollManager getInstance() {
        if (instance == null) {
            synchronized (BSScrollManager.class) {
                if (instance == null) {
                    instance = new BSScrollManager();
                }
            }
        }

        return instance;
    }

    /**
     * Add a scroll listener.
     *
     * @param listener BSScrollListener
     */
    public void addScrollListener(BSScrollListener listener) {
        listeners.add(listener);
    }

    /**
     * Remove a scroll listener.
     *
     * @param listener BSScrollListener
     */
    public void removeScrollListener(BSScrollListener listener) {
        listeners.remove(listener);
    }

    /**
     * Set the scroll offset value and notify the listeners if it changed.
     *
     * @param offset float
     */
    public void setScrollYOffset(float offset) {
        // Listeners fire only when the value differs; the exact float comparison means setting the
        // same offset again notifies no one.
        if (offset != activeY) {
            activeY = offset;
            // Adding or removing a listener from within scrollValueChanged would throw a
            // ConcurrentModificationException while this loop runs.
            for (BSScrollListener l : listeners) {
                l.scrollValueChanged(activeY);
            }
        }
    }

    /**
     * Get the scroll offset value.
     *
     * @return float
     */
    public float getScrollYOffset() {
        return activeY;
    }

}

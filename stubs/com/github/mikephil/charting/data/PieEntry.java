package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's pie entry (not served from a Maven registry): one slice's value.
 */
public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(value);
    }

    public float getValue() {
        return getY();
    }
}

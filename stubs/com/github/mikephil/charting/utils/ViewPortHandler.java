package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's view port (not served from a Maven registry); only passed to
 * formatters.
 */
public class ViewPortHandler {
}

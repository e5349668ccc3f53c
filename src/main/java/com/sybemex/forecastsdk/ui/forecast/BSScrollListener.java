package com.sybemex.forecastsdk.ui.forecast;

/**
 * Told when the scroll offset shared by the location pages changes.
 */
interface BSScrollListener {
    void scrollValueChanged(float scrollY);
}

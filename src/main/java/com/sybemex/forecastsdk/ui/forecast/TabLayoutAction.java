package com.sybemex.forecastsdk.ui.forecast;

/**
 * Told when a view asks for one of the forecast's tabs (0 overview, 1 now, 2 hourly, 3 daily).
 */
interface TabLayoutAction {
    /**
     * tab is an index in the numbering above; the graph asks for 2.
     */
    void tapForTabLayout(int tab);
}

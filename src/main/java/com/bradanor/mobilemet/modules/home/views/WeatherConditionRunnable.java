/*
 * Wraps a refresh of a WeatherConditionViewHolder, reached through the callback's target field, as
 * a Runnable so it can be posted and run later. The type chosen at construction picks the refresh:
 * 1 calls refreshLayout, while 0 and every other value call refreshContent.
 */
package com.bradanor.mobilemet.modules.home.views;

public final class WeatherConditionRunnable implements Runnable {
    public final int type;
    public final ViewHolderCallback holder;

    public WeatherConditionRunnable(ViewHolderCallback callback, int type) {
        this.type = type;
        this.holder = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        ViewHolderCallback callback = this.holder;
        // Any type other than 1 ends in refreshContent; for example, type 0 and type 7 behave
        // alike.
        switch (type) {
            case 0: {
                // The cast requires callback.target to hold a WeatherConditionViewHolder; any
                // other object throws ClassCastException when the runnable runs.
                WeatherConditionViewHolder viewHolder = (WeatherConditionViewHolder) callback.target;
                int overviewTab = WeatherConditionViewHolder.TAB_OVERVIEW;
                viewHolder.refreshContent();
                return;
            }
            case 1: {
                WeatherConditionViewHolder viewHolder = (WeatherConditionViewHolder) callback.target;
                int overviewTab = WeatherConditionViewHolder.TAB_OVERVIEW;
                viewHolder.refreshLayout();
                return;
            }
            default: {
                WeatherConditionViewHolder viewHolder = (WeatherConditionViewHolder) callback.target;
                int overviewTab = WeatherConditionViewHolder.TAB_OVERVIEW;
                viewHolder.refreshContent();
                return;
            }
        }
    }
}

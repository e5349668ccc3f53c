/*
 * Bundles a view, a TimeZone and a payload into a Runnable that applies time-zone dependent data
 * when run. Each constructor fixes action, so the view's concrete type and the payload's type
 * always match the branch run takes: the first sends SunEvents to a CurrentBasicDataView, the
 * second a List to a ForecastView.
 */
package com.sybemex.forecastsdk.ui.forecast;

import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;

import java.util.List;
import java.util.TimeZone;

// Applies time-zone dependent data to either a CurrentBasicDataView (action 0) or a ForecastView.
public final class DataViewTimeZoneTask implements Runnable {
    public final BaseDataView view;
    public final TimeZone timeZone;
    public final Object value;
    /**
     * Set only by the constructors, to 0 or 1, which keeps the view downcast in run consistent
     * with the view that was stored.
     */
    public final int action;
    public DataViewTimeZoneTask(CurrentBasicDataView view, TimeZone timeZone, SunEvents value) {
        this.action = 0;
        this.view = view;
        this.timeZone = timeZone;
        this.value = value;
    }

    /**
     * The argument order differs from the other constructor: here the payload comes before the
     * time zone.
     */
    public DataViewTimeZoneTask(ForecastView view, List value, TimeZone timeZone) {
        this.action = 1;
        this.view = view;
        this.value = value;
        this.timeZone = timeZone;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                CurrentBasicDataView.applySunEventsData((CurrentBasicDataView) view, timeZone, (SunEvents) value);
                break;
            default:
                ForecastView.dispatchDataUpdate((ForecastView) view, (List) value, timeZone);
        }
    }
}

/*
 * Pairs a CurrentBasicDataView with one value in a Runnable that, when run, hands the value to one
 * of three static apply routines; action picks the routine and so decides which type the value is
 * cast to.
 */
package com.sybemex.forecastsdk.ui.forecast;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;

import java.util.List;

// Applies a value to a CurrentBasicDataView; action selects the kind of value.
public final class CurrentBasicValueTask implements Runnable {
    public final CurrentBasicDataView view;
    public final Object value;
    public final int action;
    public CurrentBasicValueTask(CurrentBasicDataView view, Object value, int action) {
        this.action = action;
        this.view = view;
        this.value = value;
    }

    @Override
    public final void run() {
        // The value's type must match the action: 0 needs a List, 1 a MoonPhase and anything else
        // a Condition, or run throws ClassCastException; a null value passes any of these casts.
        switch (action) {
            case 0:
                CurrentBasicDataView.applyAlertsData(view, (List) value);
                break;
            case 1:
                CurrentBasicDataView.applyMoonData(view, (MoonPhase) value);
                break;
            default:
                CurrentBasicDataView.applyCurrentData(view, (Condition) value);
        }
    }
}

/*
 * Wraps the basic current-conditions view and forwards each data update and the alert click
 * listener to it unchanged. It adds only the tap that asks the tab delegate for tab 1.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.sybemex.forecastsdk.R;

import java.util.List;
import java.util.TimeZone;

/**
 * The current-conditions block of a page; a tap on it asks for the "now" tab.
 */
final class CurrentDataView extends BaseDataView {
    /**
     * Set from outside; while it is null, taps do nothing.
     */
    TabLayoutAction delegate;
    private final CurrentBasicDataView basicDataView;

    public CurrentDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_currentdata, this, true);
        basicDataView = findViewById(R.id.view_currentbasicdata);
        basicDataView.setOnClickListener(new MultiViewClickListener(this, 0));
    }

    static void onViewClicked(CurrentDataView view, View clicked) {
        if (view.delegate != null) {
            // Asks for tab 1, the now tab; which view was clicked is not consulted.
            view.delegate.tapForTabLayout(1);
        }
    }

    public void setOnAlertClickListener(View.OnClickListener listener) {
        basicDataView.setOnAlertClickListener(listener);
    }

    public void updateCurrentData(Condition condition) {
        // These forwarders return at once, because the basic view posts each update to the main
        // thread, so callers may be on any thread.
        basicDataView.updateCurrentData(condition);
    }

    public void updateAlertsData(List<Alert> alerts) {
        basicDataView.updateAlertsData(alerts);
    }

    public void updateSunEventsData(SunEvents sunEvents, TimeZone timeZone) {
        basicDataView.updateSunEventsData(sunEvents, timeZone);
    }

    public void updateMoonData(MoonPhase moonPhase) {
        basicDataView.updateMoonData(moonPhase);
    }
}

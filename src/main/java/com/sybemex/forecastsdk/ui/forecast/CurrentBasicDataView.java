/*
 * Shows one place's current conditions and, when expanded, its detail views. The package-level
 * update, expand and collapse methods post tasks to a main-thread Handler. The static apply and
 * runDeferred methods write the views from the values those tasks carry. The last condition is
 * kept on the view, so a refresh can draw it again without new data.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.utils.ImageUtil;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The current conditions of a page: alerts, temperature and sky; expanded, also the details, the
 * humidity and wind rings, and sun and moon. Updates may come from any thread: each is posted to
 * the main thread as a task.
 */
final class CurrentBasicDataView extends BaseDataView {
    /**
     * Bound to the main looper, so every posted task runs on the UI thread in the order it was
     * posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView alertsView;
    private final ImageView iconView;
    private final TextView temperatureView;
    private final TextView conditionView;
    private final TextView moonView;
    private final View detailsView;
    private final CurrentAdvDataView advDataView;
    private final CurrentPieView pieView;
    private final MasterSunMoonView sunMoonView;
    /**
     * Read by runDeferredUpdate when its task runs, not when expand or collapse is called; that is
     * why both set it before posting.
     */
    private boolean expanded = false;
    /**
     * The last condition given, kept for refresh. It is null until the first update and again
     * after a null update.
     */
    private Condition condition;

    public CurrentBasicDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_currentbasicdata, this, true);
        alertsView = findViewById(R.id.tv_alerts);
        iconView = findViewById(R.id.iv_currentIcon);
        temperatureView = findViewById(R.id.tv_currentTemp);
        conditionView = findViewById(R.id.tv_currentCondition);
        moonView = findViewById(R.id.tv_currentMoon);
        detailsView = findViewById(R.id.ll_currentDetails);
        advDataView = findViewById(R.id.currentAdvDataView);
        pieView = findViewById(R.id.currentPieView);
        sunMoonView = findViewById(R.id.masterSunMoonView);
    }

    void setOnAlertClickListener(View.OnClickListener listener) {
        alertsView.setOnClickListener(listener);
    }

    void updateCurrentData(Condition condition) {
        // Returns at once; the views change only when the main thread runs the task.
        mainHandler.post(new CurrentBasicValueTask(this, condition, 2));
    }

    void updateAlertsData(List<Alert> alerts) {
        mainHandler.post(new CurrentBasicValueTask(this, alerts, 0));
    }

    void updateMoonData(MoonPhase moonPhase) {
        mainHandler.post(new CurrentBasicValueTask(this, moonPhase, 1));
    }

    void updateSunEventsData(SunEvents sunEvents, TimeZone timeZone) {
        mainHandler.post(new DataViewTimeZoneTask(this, timeZone, sunEvents));
    }

    /** Shows the details. */
    public void expand() {
        expanded = true;
        mainHandler.post(new CurrentBasicDataTask(this, 0));
    }

    public void collapse() {
        expanded = false;
        mainHandler.post(new CurrentBasicDataTask(this, 0));
    }

    /** Shows the last conditions again, in the units now chosen. */
    void refresh() {
        mainHandler.post(new CurrentBasicDataTask(this, 1));
    }

    static void runDeferredUpdate(CurrentBasicDataView view) {
        // The redraw is then queued as a further task rather than done now, so it runs after
        // anything already waiting on the queue.
        view.detailsView.setVisibility(view.expanded ? View.VISIBLE : View.GONE);
        mainRedraw(view);
    }

    static void runDeferredRefresh(CurrentBasicDataView view) {
        // Does nothing until a condition has arrived.
        if (view.condition != null) {
            applyCurrentData(view, view.condition);
        }
    }

    static void runDeferredRedraw(CurrentBasicDataView view) {
        view.requestLayout();
        view.invalidate();
    }

    private static void mainRedraw(CurrentBasicDataView view) {
        view.mainHandler.post(new CurrentBasicDataTask(view, 2));
    }

    static void applyCurrentData(CurrentBasicDataView view, Condition condition) {
        // Stored before the null check, so a null condition also clears what refresh would draw
        // again.
        view.condition = condition;
        if (condition == null) {
            view.temperatureView.setText("---\u00BA");
            view.conditionView.setText("---");
            view.advDataView.displayEmptyCurrentData();
            view.pieView.displayEmptyCurrentData();
            return;
        }
        Units units = BaronForecast.getInstance().getTemperatureUnits();
        // Converted to the chosen temperature units and rounded: 21.6 in those units shows as
        // "22º".
        view.temperatureView.setText(condition.temperature == null ? "---\u00BA"
                : String.format(Locale.US, "%d\u00BA", Math.round(condition.temperature.getValue(units, units))));
        view.conditionView.setText(condition.weatherCodeText == null ? "---" : condition.weatherCodeText);
        // The icon changes only when a weather code is given; otherwise the previous icon stays.
        if (condition.weatherCodeValue != null) {
            view.iconView.setImageResource(ImageUtil.getSybeMexIcon(condition.weatherCodeValue, false));
        }
        view.advDataView.displayCurrentData(condition);
        view.pieView.displayCurrentData(condition);
    }

    /** One line per alert type; none hides the line. */
    static void applyAlertsData(CurrentBasicDataView view, List alerts) {
        if (alerts == null || alerts.isEmpty()) {
            view.alertsView.setVisibility(View.GONE);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object alert : alerts) {
            // Each alert adds its own line, with no separator before the first: alerts of types A,
            // B and A give "A\nB\nA".
            text.append(text.length() == 0 ? "" : "\n").append(((Alert) alert).type);
        }
        view.alertsView.setText(text);
        view.alertsView.setVisibility(View.VISIBLE);
    }

    static void applyMoonData(CurrentBasicDataView view, MoonPhase moonPhase) {
        // Illumination is rounded and followed by a percent sign: a phase shown as Full with 99.6
        // reads "Moon: Full, 100%". A null phase clears the text.
        view.moonView.setText(moonPhase == null ? "" : String.format(Locale.US, "Moon: %s, %d%%",
                moonPhase.phase, Math.round(moonPhase.illumination)));
    }

    static void applySunEventsData(CurrentBasicDataView view, TimeZone timeZone, SunEvents sunEvents) {
        if (sunEvents == null) {
            // Without sun events only the detail block is emptied; the sun and moon view keeps
            // what it showed.
            view.advDataView.displayEmptySunData();
            return;
        }
        view.advDataView.displaySunData(sunEvents, timeZone);
        view.sunMoonView.updateSunData(sunEvents, timeZone);
    }
}

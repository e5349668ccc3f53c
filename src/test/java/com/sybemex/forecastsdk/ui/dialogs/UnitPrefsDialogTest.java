package com.sybemex.forecastsdk.ui.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.core.DialogWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Checks the unit preference dialog from the main screen. The forecast first shows Minneapolis in
 * standard units, and the dialog opened through DialogWrapper.startNormalDialog lists Metric first
 * with standard checked. Tapping Metric redraws the forecast in Celsius. After a restart the
 * chosen units are read back and the forecast still shows Celsius.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitPrefsDialogTest {
    /**
     * Launches the app, lets it run for 4 s, and returns the root view holding the forecast pager,
     * whose text the later checks read.
     */
    private static View forecastAfterLaunch(Phone phone) throws Exception {
        phone.launch(null);
        phone.run(4000);
        return phone.current().findViewById(R.id.forecastPager).getRootView();
    }

    @Test
    public void metricChosenInTheDialogChangesTheForecastAndStaysChosenAfterARestart() throws Exception {
        Phone phone = new Phone();
        phone.at(44.9778, -93.2650);
        View forecast = forecastAfterLaunch(phone);
        // KMSP's -3 °C in the standard units.
        TestHost.await(() -> Phone.text(forecast).contains("27\u00BA\nCloudy"));

        MobileMetActivity activity = (MobileMetActivity) phone.current();
        DialogWrapper.startNormalDialog(activity.getSupportFragmentManager().findFragmentByTag("STD_FORECAST"), null, UnitPrefsDialog.class, "units");
        phone.run(200);
        ListView options = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // Row 1, the standard units, is checked as the current choice, and row 0 is Metric.
        assertEquals(1, options.getCheckedItemPosition());
        assertEquals("Metric", ((android.widget.TextView) options.getAdapter().getView(0, null, options)).getText().toString());
        // A click on row 0 chooses Metric.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        // (27 − 32) × 5/9 ≈ −2.8, shown rounded as -3.
        TestHost.await(() -> Phone.text(forecast).contains("-3\u00BA\nCloudy"));

        // The restart must keep the choice, so the units are stored and not just held in memory.
        phone.restartApp();
        View again = forecastAfterLaunch(phone);
        assertEquals(BaronForecast.BSForecastUnits.Metric, BaronForecast.getInstance().getUnits());
        TestHost.await(() -> Phone.text(again).contains("-3\u00BA\nCloudy"));
    }
}

/*
 * Checks that DialogWrapper.startWrappedDialogForResult opens a host activity that shows the given
 * dialog under the tag wrapped_dialog, with the caller's arguments plus a fullScreen flag. It then
 * checks that endDialog finishes that host with the dialog's result code and intent.
 */
package com.sybemex.forecastsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;
import com.sybemex.forecastsdk.ui.dialogs.UnitPrefsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogWrapperTest {
    @Test
    public void theWrapperHostsTheDialogFullScreenAndHandsItsResultBack() throws Exception {
        Phone phone = new Phone();
        phone.launch(null);
        // Four seconds of run time let the main screen finish launching and add its STD_FORECAST
        // fragment.
        phone.run(4000);
        Fragment forecast = ((MobileMetActivity) phone.current()).getSupportFragmentManager().findFragmentByTag("STD_FORECAST");
        Bundle args = new Bundle();
        args.putString("from", "forecast");
        // The dialog is started from the forecast fragment with request code 5.
        DialogWrapper.startWrappedDialogForResult(forecast, args, UnitPrefsDialog.class, 5);
        // Half a second lets the wrapper activity start and become the current screen.
        phone.run(500);

        DialogWrapper wrapper = (DialogWrapper) phone.current();
        DialogFragment dialog = (DialogFragment) wrapper.getSupportFragmentManager().findFragmentByTag("wrapped_dialog");
        assertTrue(dialog instanceof UnitPrefsDialog);
        assertEquals("forecast", dialog.requireArguments().getString("from"));
        assertTrue(dialog.requireArguments().getBoolean("fullScreen"));

        // endDialog sets the result on the hosting activity and finishes it, which the next three
        // checks confirm.
        DialogWrapper.endDialog(dialog, Activity.RESULT_OK, new Intent().putExtra("units", "Metric"));
        assertTrue(wrapper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wrapper).getResultCode());
        assertEquals("Metric", shadowOf(wrapper).getResultIntent().getStringExtra("units"));
    }
}

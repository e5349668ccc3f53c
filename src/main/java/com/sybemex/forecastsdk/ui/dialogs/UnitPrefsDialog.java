/*
 * Shows a single-choice dialog that reads the current forecast units from the BaronForecast
 * singleton, preselects the matching row, and on a tap writes the chosen units back to that
 * singleton and dismisses itself. Row 0 stands for metric and any other row for standard, so the
 * order of the unitOptions array must match this mapping.
 */
package com.sybemex.forecastsdk.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;

import java.util.Objects;

/**
 * Dialog for selecting units
 */
public class UnitPrefsDialog extends DialogFragment {
    protected SharedPreferences sharedPrefs;
    private final BaronForecast.BSForecastUnits units = BaronForecast.BSForecastUnits.Standard;

    /**
     * True only when the singleton holds exactly Metric; every other units value is treated as
     * standard.
     */
    public boolean getUseMetric()
    {
        return BaronForecast.getInstance().getUnits() == BaronForecast.BSForecastUnits.Metric;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Preferences are read in private mode under the "UnitsPrefDialog" name; the selection
        // itself is kept by BaronForecast, not here.
        sharedPrefs = getActivity().getSharedPreferences("UnitsPrefDialog", Context.MODE_PRIVATE);
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setTitle("Select Units");

        // Uses the same mapping as the click handler: metric checks row 0, anything else checks
        // row 1.
        int checkedAdapterPos = (getUseMetric()) ? 0 : 1;

        builder.setSingleChoiceItems(R.array.unitOptions, checkedAdapterPos, (dialog, which) -> {
            if (which == 0)
            {
                BaronForecast.getInstance().setForecastUnits(BaronForecast.BSForecastUnits.Metric);
            }
            else {
                BaronForecast.getInstance().setForecastUnits(BaronForecast.BSForecastUnits.Standard);
            }
            // The units are stored before the dialog is dismissed, so a selection takes effect
            // even though the dialog closes at once.
            Objects.requireNonNull(getDialog()).dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

}

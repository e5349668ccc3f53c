/*
 * Builds the screen in onCreate: a controller from the newController hook, the place from the
 * intent, an alert list filled when the controller's load answers, and the quiet-time switch and
 * labels from a private preferences file. bindListeners and timeSetListener create listener
 * objects that take this screen. The static on… methods below take the screen as their first
 * argument. Quiet-time edits are written at once and the labels redrawn; save passes the adapter's
 * subscriptions to the controller and closes with RESULT_OK only when it succeeds.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.ServerApi;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.models.BSSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Adds a place with its alerts: the alert types of the alerts server to choose from, by category,
 * and the quiet times for alerts, kept in preferences. Save registers the place with them and
 * keeps it among the favourites; cancel leaves. The place comes in the intent
 * (EXTRA_LATITUDE, EXTRA_LONGITUDE, EXTRA_NAME); without one there is nothing to save.
 */
public class BSAddLocationActivity extends AppCompatActivity implements AlertPreferencesAdapter.AlertPreferencesAdapterChangeListener {
    /**
     * Latitude and longitude are read as doubles defaulting to 0; only the name decides whether a
     * place is set.
     */
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_NAME = "name";

    protected BSAddLocationController controller;
    private AlertPreferencesAdapter adapter;

    /**
     * Called once, early in onCreate, before anything uses the controller.
     */
    protected BSAddLocationController newController() {
        return new BSAddLocationController();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsaddlocation);
        setTitle("Add location");
        controller = newController();
        Intent intent = getIntent();
        TextView name = findViewById(R.id.tv_addLocationName);
        if (intent.hasExtra(EXTRA_NAME)) {
            String place = intent.getStringExtra(EXTRA_NAME);
            // The name serves as both name arguments of the model.
            controller.setLocation(new BSFavoriteLocationModel(new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0),
                    intent.getDoubleExtra(EXTRA_LONGITUDE, 0)), null, place, place));
            name.setText(place);
        } else {
            // With no place the controller's location stays null, and save then shows its error.
            name.setText("No place chosen");
        }

        ListView list = findViewById(R.id.lv_alertPreferences);
        adapter = new AlertPreferencesAdapter(this, new ArrayList<>(), new HashMap<>(), list, false);
        adapter.setChangeListener(this);
        list.setAdapter(adapter);
        // Categories and types are set together before the list is redrawn; when loading fails the
        // controller answers with empty ones.
        controller.loadAlertTypes((categories, alertTypes) -> {
            adapter.setCategories(categories);
            adapter.setAlertTypes(alertTypes);
            adapter.notifyDataSetChanged();
        });

        SharedPreferences preferences = getSharedPreferences(ServerApi.QUIET_PREFS, MODE_PRIVATE);
        SwitchCompat quiet = findViewById(R.id.sw_quietTime);
        // Set before the listener is attached, so restoring the state writes nothing back.
        quiet.setChecked(preferences.getBoolean(ServerApi.QUIET_ENABLED, false));
        bindListeners(preferences);
        showQuietTimes(preferences);
    }

    /** The save and cancel buttons, the quiet-time switch and its start and end. */
    protected void bindListeners(SharedPreferences preferences) {
        findViewById(R.id.btn_save).setOnClickListener(new AddLocationClickListener(this, 0));
        findViewById(R.id.btn_cancel).setOnClickListener(new AddLocationClickListener(this, 1));
        findViewById(R.id.tv_quietStart).setOnClickListener(new AddLocationPrefsClickListener(this, preferences, 0));
        findViewById(R.id.tv_quietEnd).setOnClickListener(new AddLocationPrefsClickListener(this, preferences, 1));
        ((SwitchCompat) findViewById(R.id.sw_quietTime)).setOnCheckedChangeListener(new CheckedChangeHandler(this, preferences, 1));
    }

    /**
     * Selector 0 is the start time and 1 the end, as the click handlers below pass them.
     */
    protected TimePickerDialog.OnTimeSetListener timeSetListener(SharedPreferences preferences, int selector) {
        return new AddLocationTimeSetListener(this, preferences, selector);
    }

    private void showQuietTimes(SharedPreferences preferences) {
        boolean on = preferences.getBoolean(ServerApi.QUIET_ENABLED, false);
        TextView start = findViewById(R.id.tv_quietStart);
        TextView end = findViewById(R.id.tv_quietEnd);
        // Times are minutes after midnight, by default 1320 (22:00) and 420 (07:00).
        start.setText("From " + time(preferences.getInt(ServerApi.QUIET_START, 22 * 60)));
        end.setText("To " + time(preferences.getInt(ServerApi.QUIET_END, 7 * 60)));
        // Disabled labels perform no click, so the pickers open only while quiet time is on.
        start.setEnabled(on);
        end.setEnabled(on);
    }

    private static String time(int minutes) {
        // For example, 425 minutes gives 07:05.
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    @Override
    public void toggledCategoryCheckBox(boolean checked, String category) {
        // Every subscription of the category follows the category box, and the rows are redrawn to
        // show it.
        for (BSSubscription subscription : adapter.getAlertTypes().values()) {
            if (category.equals(subscription.getCategory())) {
                subscription.setSubscribed(checked);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toggledCheckBox(int index, boolean isToggleOn, BSSubscription item) {
        item.setSubscribed(isToggleOn);
        adapter.notifyDataSetChanged();
    }

    public static void onSaveClicked(final BSAddLocationActivity activity, View view) {
        // onFailure comes only after the controller's error dialog is dismissed, and the screen
        // stays open.
        activity.controller.save(activity, activity.adapter.getAlertTypes(), new CompletionHandler() {
            @Override
            public void onSuccess() {
                activity.setResult(RESULT_OK);
                activity.finish();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // the screen stays, so the user may choose again
            }
        });
    }

    public static void onCancelClicked(BSAddLocationActivity activity, View view) {
        // Nothing is saved; the caller gets RESULT_CANCELED.
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    public static void onStartTimeClicked(BSAddLocationActivity activity, SharedPreferences preferences, View view) {
        int minutes = preferences.getInt(ServerApi.QUIET_START, 22 * 60);
        // The picker opens at the stored time or the default, in 12-hour mode.
        new TimePickerDialog(activity, activity.timeSetListener(preferences, 0), minutes / 60, minutes % 60, false).show();
    }

    public static void onEndTimeClicked(BSAddLocationActivity activity, SharedPreferences preferences, View view) {
        int minutes = preferences.getInt(ServerApi.QUIET_END, 7 * 60);
        new TimePickerDialog(activity, activity.timeSetListener(preferences, 1), minutes / 60, minutes % 60, false).show();
    }

    public static void onStartTimeSet(BSAddLocationActivity activity, SharedPreferences preferences, TimePicker picker, int hour, int minute) {
        // Stored as hour * 60 + minute, so 6:30 becomes 390; apply writes to disk later, but the
        // same preferences object already returns the new value, so the labels redraw with it.
        preferences.edit().putInt(ServerApi.QUIET_START, hour * 60 + minute).apply();
        activity.showQuietTimes(preferences);
    }

    public static void onEndTimeSet(BSAddLocationActivity activity, SharedPreferences preferences, TimePicker picker, int hour, int minute) {
        preferences.edit().putInt(ServerApi.QUIET_END, hour * 60 + minute).apply();
        activity.showQuietTimes(preferences);
    }

    public static void onPreferenceSwitchChanged(BSAddLocationActivity activity, SharedPreferences preferences, CompoundButton button, boolean checked) {
        // The switch only stores the flag and enables or disables the labels; the stored times
        // stay.
        preferences.edit().putBoolean(ServerApi.QUIET_ENABLED, checked).apply();
        activity.showQuietTimes(preferences);
    }
}

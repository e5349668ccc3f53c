/*
 * Hosts either the forecast screen or the alerts inbox in a full-screen frame chosen by the
 * moduleType intent extra. A running flag is stored in private preferences named after the
 * activity class. Permission results are forwarded to GPSManager, and the radar map button opens
 * the map activity.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.controllers.GPSManager;
import com.sybemex.forecastsdk.core.BaseActivity;
import com.sybemex.forecastsdk.interfaces.BSLocationDelegate;
import com.sybemex.forecastsdk.ui.baronalerts.BSAlertsInboxFragment;
import com.sybemex.forecastsdk.ui.maps.BSMapboxActivity;

/**
 * Activity to display the weather forecast
 *
 */
public class BSForecastActivity extends BaseActivity implements BSLocationDelegate {
    /**
     * Selects which module the activity opens, read from the "moduleType" intent extra.
     */
    public enum AllowedModuleType {
        FORECAST_ONLY,
        ALERTS_ONLY,
        BOTH
    }

    @Override
    public boolean isRunning() {
        SharedPreferences settings = getSharedPreferences(this.getLocalClassName(), MODE_PRIVATE);
        // Defaults to true when the flag has never been written.
        return settings.getBoolean("active", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsforecast);

        AllowedModuleType moduleType =
                (AllowedModuleType)this.getIntent().getSerializableExtra("moduleType");
        FrameLayout frame = new FrameLayout(this);
        int frameId = R.id.initial_fragment;
        frame.setId(R.id.initial_fragment);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // This frame replaces the inflated layout as the content view and hosts the first
        // fragment.
        setContentView(frame, params);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            // The forecast fragment is used only when Velocity is in use and the module is
            // FORECAST_ONLY or BOTH; every other case, including a missing extra, opens the inbox.
            if (BaronForecast.getInstance().isUsingVelocity()
                    && (moduleType == AllowedModuleType.FORECAST_ONLY || moduleType == AllowedModuleType.BOTH)) {
                BSForecastFragment ff = new BSForecastFragment();
                ff.setDelegate(this);
                getSupportFragmentManager().beginTransaction().add(
                    frameId, ff).commit();
            } else {
                BSAlertsInboxFragment aif = new BSAlertsInboxFragment();
                Bundle bundle = new Bundle();
                // inboxOnly is 1 only for ALERTS_ONLY; for example, BOTH without Velocity gives 0.
                bundle.putInt("inboxOnly", moduleType == AllowedModuleType.ALERTS_ONLY ? 1 : 0);
                bundle.putInt("allowDone", 1);
                aif.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(
                        frameId, aif).commit();
            }
        }

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Forwards permission results to the GPSManager.
     *
     * @param requestCode  int
     * @param permissions  String
     * @param grantResults int
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        GPSManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void radarViewMapButtonPressed() {
        Intent intent = new Intent(this, BSMapboxActivity.class);
        startActivity(intent);
    }

    @Override
    public void setRunning() {
        SharedPreferences settings = getSharedPreferences(this.getLocalClassName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("active", true);
        // commit() writes synchronously, so a following isRunning call sees the new value.
        editor.commit();
    }

    @Override
    public void stopRunning() {
        SharedPreferences settings = getSharedPreferences(this.getLocalClassName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("active", false);
        editor.commit();
    }

}

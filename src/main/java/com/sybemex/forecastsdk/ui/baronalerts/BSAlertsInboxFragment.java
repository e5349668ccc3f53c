/*
 * Builds the inbox from the saved places plus the registered device place, if there is one. It
 * asks each place to refresh its weather and counts the replies. The alert list is added as a
 * child fragment only once every reply is in. Success and failure count the same, so one failed
 * place does not hold the list back.
 */
package com.sybemex.forecastsdk.ui.baronalerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.models.BSDeviceLocationModel;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.ui.forecast.AlertDisplayFragment;

import java.util.List;

/**
 * The alerts inbox of BSForecastActivity: the alert list (AlertDisplayFragment) of the saved
 * places and the registered device location, shown once their alerts are loaded. With "allowDone"
 * 1, closing the list closes the screen.
 */
public class BSAlertsInboxFragment extends Fragment {
    /**
     * Replies still awaited, plus one for onViewCreated itself; the list is added when this
     * reaches zero.
     */
    private int pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code and given an id, so that the child transaction can place the list inside
        // this frame.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.alerts_inbox);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the list.
        if (savedInstanceState != null) {
            return;
        }
        List<BSLocationModel> locations = BSFavLocManager.getInstance().getLocations();
        BSDeviceLocationModel device = BSDeviceManager.getInstance().getRegisteredDeviceLocation();
        if (device != null) {
            locations.add(device);
        }
        // The extra one is released by the call after the loop, so replies that arrive
        // synchronously during the loop cannot reach zero early. With two saved places and a
        // device place, pending starts at 4, and the fourth decrement shows the list.
        pending = locations.size() + 1;
        CompletionHandler loaded = new CompletionHandler() {
            @Override
            public void onSuccess() {
                locationLoaded();
            }

            @Override
            public void onFailure(Throwable throwable) {
                locationLoaded();
            }
        };
        for (BSLocationModel location : locations) {
            location.refreshWeatherData(true, loaded);
        }
        locationLoaded();
    }

    private void locationLoaded() {
        // Also skipped when the fragment has left its activity or its state is already saved,
        // since a commit after the state is saved throws.
        if (--pending > 0 || !isAdded() || getChildFragmentManager().isStateSaved()) {
            return;
        }
        AlertDisplayFragment list = new AlertDisplayFragment();
        Bundle args = getArguments();
        if (args != null && args.getInt("allowDone") == 1) {
            list.setCloseListener(() -> requireActivity().finish());
        }
        getChildFragmentManager().beginTransaction().add(R.id.alerts_inbox, list).commit();
    }
}

/*
 * Single click-listener class serving four kinds of target: action picks the type that target is
 * cast to and which handler receives the click. Actions 0 to 2 forward the clicked view to a
 * static handler; every other value is treated as a radar map button press on a
 * WeatherOverviewFragment.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.view.View;

import com.sybemex.forecastsdk.interfaces.BSLocationDelegate;

// Click listener shared by several views; action selects the target's handler.
public final class MultiViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiViewClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CurrentDataView.onViewClicked((CurrentDataView) target, view);
                break;
            case 1:
                AlertDisplayFragment.onCloseButtonClicked((AlertDisplayFragment) target, view);
                break;
            case 2:
                SeparateCurrentLocationView.onViewClicked((SeparateCurrentLocationView) target, view);
                break;
            // The fragment's delegate is optional, and without one the click is dropped; this is
            // the same behaviour as radarLinerView and radarViewMapButtonPressed in
            // WeatherOverviewFragment.
            default:
                BSLocationDelegate delegate = ((WeatherOverviewFragment) target).delegate;
                if (delegate != null) {
                    delegate.radarViewMapButtonPressed();
                }
                break;
        }
    }
}

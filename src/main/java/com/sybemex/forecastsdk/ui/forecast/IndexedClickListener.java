/*
 * Click listener that remembers a list position and, on click, forwards it to one of two handlers;
 * action decides both the handler and the type that target is cast to.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.view.View;

import com.sybemex.forecastsdk.controllers.BSFavLocManager;

// Click listener carrying an item position; action selects the target's handler.
public final class IndexedClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final int position;
    public IndexedClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 expects a ForecastView and also passes the clicked view. Any other action
        // expects a WeatherOverviewFragment and reports an alert tap for
        // locationModels.get(position), so that index must still be valid when the click happens.
        switch (action) {
            case 0:
                ForecastView.dispatchRowClick((ForecastView) target, position, view);
                break;
            default:
                BSFavLocManager.getInstance().alertTapped(((WeatherOverviewFragment) target).locationModels.get(position));
        }
    }
}

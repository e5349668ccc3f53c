/*
 * Shows one weather location as a scrolling page of current conditions, alerts, sun events, an
 * hourly graph, a daily forecast, a radar view and ad slots. onCreateView inflates the layout and
 * keeps the section containers. onResume fills the child views on the main thread, registers the
 * weather listener and, for device locations, the device-manager listener, joins shared scrolling
 * and starts a randomized refresh timer; onPause undoes each of these. Model updates come back
 * through weatherListener, whose callbacks re-run the matching update method against the
 * fragment's current location. Scroll position is shared through the BSScrollManager singleton:
 * user scrolls are published there, and offsets it pushes are applied to this view.
 * setCurrentTabFragment switches the page among four tab layouts.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BSDeviceManagerListener;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.interfaces.BSLocationDelegate;
import com.sybemex.forecastsdk.models.BSAdInfo;
import com.sybemex.forecastsdk.models.BSCoreLocationModelListener;
import com.sybemex.forecastsdk.models.BSDeviceLocationModel;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.models.BSWeatherLocationModel;
import com.sybemex.forecastsdk.models.BSWeatherLocationModel.BSWeatherType;
import com.sybemex.forecastsdk.models.BSWeatherLocationModelListener;
import com.sybemex.forecastsdk.ui.ads.AdFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives its own scroll-view changes, offsets pushed by the shared scroll manager, and radar
 * map-button presses from the radar view it owns.
 */
public final class BSForecastLocationFragment extends Fragment implements ViewTreeObserver.OnScrollChangedListener, BSScrollListener, RadarView.RadarViewDelegate {
    /**
     * Default location, built with two zero coordinates, that keeps the location field non-null
     * until setLocation replaces it.
     */
    private static final BSLocationModel EMPTY_LOCATION = new BSLocationModel(0.0, 0.0);
    private static final String DATA_SOURCE_BUNDLE = BSForecastLocationFragment.class.getSimpleName() + "_dataSource";
    private TabLayout tabLayout;
    TabLayoutAction delegateTab;
    /**
     * Assigned as the delegate of the current-data, forecast and graph views each time those views
     * are refreshed.
     */
    TabLayoutAction tabLayoutActionDelegate;
    /**
     * Ad units that initUI hands to setupAds; null or empty means no ad fragments are added.
     */
    private ArrayList<BSAdInfo> adUnits;
    private NestedScrollView scrollView;
    /**
     * Last scroll offset seen by onScrollChanged, so that only real changes are published to the
     * shared manager.
     */
    private float lastScrollY = 0;
    private LinearLayout viewRadar;
    private LinearLayout viewMasterGraphView;
    private LinearLayout viewForecastView;
    private LinearLayout viewMasterCurrentDataView;
    private RelativeLayout adContainer3;
    /**
     * Receives radar map-button presses, both from the radar view callback and from the radar
     * button container.
     */
    private BSLocationDelegate delegate;
    @NonNull
    private BSLocationModel location = EMPTY_LOCATION;

    public String getLocationID() {
        return location.getUuid();
    }

    public void showAdContainer3(){
        adContainer3.setVisibility(View.VISIBLE);
    }
    public void hideAdContainer3(){
        adContainer3.setVisibility(View.GONE);
    }

    /**
     * Writes to the shared scroll manager rather than to this fragment's scroll view; the view
     * moves only if the manager calls back through scrollValueChanged.
     */
    public void setScrollYOffset(float scrollYOffset) {
        BSScrollManager.getInstance().setScrollYOffset(scrollYOffset);
    }

    public Boolean isDeviceLocation() {
        return location.isDeviceLocation();
    }

    private void updateLocationName(BSLocationModel location){
        if(location == null){
            return;
        }

        View rootView = this.getView();
        if(rootView == null){
            return;
        }
    }

    private void updateTimezone(){
    }

    /**
     * Each update method returns quietly when the location is null, when the fragment has no view
     * (not yet created or already destroyed), or when the child view is missing. Listener
     * callbacks that arrive outside the view's lifetime are therefore ignored.
     */
    private void updateCurrentConditions(BSWeatherLocationModel location) {
        if(location == null){
            return;
        }

        Condition conditions = location.getCondition();
        View rootView = this.getView();
        if(rootView == null){
            return;
        }

        CurrentDataView currentData = rootView.findViewById(R.id.currentDataView);
        if(currentData == null){
            return;
        }
        currentData.updateCurrentData(conditions);
       // The delegate is set again on every refresh, so a changed tabLayoutActionDelegate is
       // picked up the next time conditions update.
       currentData.delegate = tabLayoutActionDelegate;
    }

    private void updateAlerts(BSWeatherLocationModel location) {
        if(location == null){
            return;
        }
        View rootView = this.getView();
        if(rootView == null){
            return;
        }
        CurrentDataView currentData = rootView.findViewById(R.id.currentDataView);
        if(currentData == null){
            return;
        }
        currentData.updateAlertsData(location.getAlerts());
    }

    private void updateSunEvents(BSWeatherLocationModel location) {
        if(location == null){
            return;
        }

        View rootView = this.getView();
        if(rootView == null){
            return;
        }

        CurrentDataView currentData = rootView.findViewById(R.id.currentDataView);
        if(currentData == null){
            return;
        }
        // Sun events are passed together with the location's timezone, as the daily and hourly
        // updates also do.
        currentData.updateSunEventsData(location.getSunEvents(), location.getTimezone());
    }

    private void updateMoonPhases(BSWeatherLocationModel location) {
        if(location == null){
            return;
        }
        View rootView = this.getView();
        if(rootView == null){
            return;
        }
    }

    private void updateDailyForecast(BSWeatherLocationModel location) {
        if(location == null){
            return;
        }
        View rootView = this.getView();
        if(rootView == null){
            return;
        }
        ForecastView forecastView = (ForecastView) (rootView.findViewById(R.id.forecastView));
        if(forecastView == null){
            return;
        }
        forecastView.updateData(location.getDailyForecasts(), location.getTimezone());
        forecastView.delegate = tabLayoutActionDelegate;
    }

    private void updateHourlyForecast(BSWeatherLocationModel location) {
        if(location == null){
            return;
        }

        View rootView = this.getView();
        if(rootView == null){
            return;
        }

        MasterGraphView graphView = rootView.findViewById(R.id.masterGraphView);
        if(graphView == null){
            return;
        }
        graphView.displayData(location.getHourlyForecasts(), location.getTimezone());
        graphView.delegate = tabLayoutActionDelegate;
    }

    ///
    /// These are toggles for the
    /// 4 part layout
    ///

    // hourly graphs

    private void hideHourlyLayout() {
        // The section is both hidden and given zero-by-zero layout params, so it takes no space
        // even if another call later makes it visible again without resizing it.
        viewMasterGraphView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
        viewMasterGraphView.setLayoutParams(params);
    }
    private void resizeHourlyLayout() {
        viewMasterGraphView.setVisibility(View.VISIBLE);
        int dp = 190;
        // Converts 190 dp to pixels for this screen's density; at a density of 2.0 this gives 380
        // pixels, and the cast drops any fraction.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pixel);
        viewMasterGraphView.setLayoutParams(params);
    }
    private void sizeFullHourlyLayout() {
        viewMasterGraphView.setVisibility(View.VISIBLE);
        // Wrap-content lets the graph take its full natural height; tab level 2 uses this instead
        // of the fixed 190 dp height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewMasterGraphView.setLayoutParams(params);
    }

    // daily view
    public void showDailyLayout() {
        viewForecastView.setVisibility(View.VISIBLE);
    }
    private void hideDailyLayout() {
        viewForecastView.setVisibility(View.GONE);
    }

    // current view
    private void showCurrentLayout() {
        viewMasterCurrentDataView.setVisibility(View.VISIBLE);
    }
    private void hideCurrentLayout() {
        viewMasterCurrentDataView.setVisibility(View.GONE);
    }

    /**
     * Requires the fragment's view to exist, because rootView is used without a null check. Level
     * 0 is the combined page: collapsed current data, a 190 dp hourly graph, collapsed daily list,
     * expanded radar and no third ad slot. Levels 1, 2 and 3 bring forward current data, the
     * full-height hourly graph and the expanded daily forecast. Any other level leaves the layout
     * unchanged.
     */
    public void setCurrentTabFragment(int level) {
        View rootView = this.getView();

        MasterGraphView graphView = rootView.findViewById(R.id.masterGraphView);
        ForecastView forecastView = (ForecastView) (rootView.findViewById(R.id.forecastView));
        RadarView radarView = rootView.findViewById(R.id.radarView);
        CurrentBasicDataView currentData = rootView.findViewById(R.id.view_currentbasicdata);

        switch(level){
            case 0:
                // Every level starts from the top. If the offset actually changes, onScrollChanged
                // then publishes the new position to the shared manager.
                scrollView.scrollTo(0, 0);
                showCurrentLayout();
                hideAdContainer3();
                currentData.collapse();
                resizeHourlyLayout();
                showDailyLayout();
                graphView.expand();
                forecastView.collapse();
                radarView.expand();

                break;
            case 1:
                scrollView.scrollTo(0, 0);
                showCurrentLayout();
                showAdContainer3();
                hideHourlyLayout();
                currentData.expand();
                forecastView.collapse();
                graphView.collapse();
                hideDailyLayout();
                radarView.collapse();
                break;
            case 2:
                scrollView.scrollTo(0, 0);
                hideCurrentLayout();
                showAdContainer3();
                sizeFullHourlyLayout();
                currentData.collapse();
                forecastView.collapse();
                graphView.collapse();
                hideDailyLayout();
                radarView.collapse();
                break;
            case 3:
                scrollView.scrollTo(0, 0);
                hideCurrentLayout();
                showAdContainer3();
                hideHourlyLayout();
                showDailyLayout();
                forecastView.expand();
                graphView.collapse();
                radarView.collapse();
                break;
        }
    }

    /**
     * Stores the id and the device flag in the arguments bundle, which Android keeps when the
     * fragment is recreated. The location model itself is supplied separately through setLocation.
     */
    public static BSForecastLocationFragment newInstance(String locationId, Boolean deviceLocation) {
        BSForecastLocationFragment fragment = new BSForecastLocationFragment();
        Bundle args = new Bundle();
        args.putString("locationId", locationId);
        args.putBoolean("isDevice",deviceLocation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bsforecastlocationview, container, false);
        scrollView = rootView.findViewById(R.id.sv_location);
        // Starts at the shared offset, so a newly created page lines up with the pages already
        // scrolled.
        scrollView.scrollTo(0,(int) BSScrollManager.getInstance().getScrollYOffset());
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);

        CurrentDataView currentData = rootView.findViewById(R.id.currentDataView);
        // The lambda reads the location field when the alert is tapped, so it reports whichever
        // location is set at that moment.
        currentData.setOnAlertClickListener(v -> BSFavLocManager.getInstance().alertTapped(BSForecastLocationFragment.this.location));

        RadarView radarView = rootView.findViewById(R.id.radarView);
        radarView.delegate = this;

        // radar button
        viewRadar = rootView.findViewById(R.id.viewRadar);
        viewRadar.setOnClickListener(radarButtonView);

        // view visibiliy controls
        viewMasterGraphView = rootView.findViewById(R.id.viewMasterGraphView);
        viewForecastView = rootView.findViewById(R.id.viewForecastView);
        viewMasterCurrentDataView = rootView.findViewById(R.id.viewMasterCurrentDataView);
        adContainer3 = rootView.findViewById(R.id.adContainer3);
        // Gives the hourly section its 190 dp height at creation, the same height that tab level 0
        // uses.
        resizeHourlyLayout();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached before super.onDestroyView, while getView still returns the view
        // being torn down.
        View rootView = getView();

        if(rootView != null){
            CurrentDataView currentData = rootView.findViewById(R.id.currentDataView);
            currentData.setOnAlertClickListener(null);
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reverses onResume step by step. The device-manager listener is removed only for device
        // locations, matching the same instanceof check used when it was added.
        BSScrollManager.getInstance().removeScrollListener(this);
        stopUpdateTimer();
        this.location.removeWeatherListener(this.weatherListener);
        if(this.location instanceof BSDeviceLocationModel){
            BSDeviceManager.getInstance().removeDeviceChangeListener(this.devMgrListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes the current view to initUI, which defers the actual refresh to the main-thread
        // queue.
        this.initUI(getView());
        this.location.addWeatherListener(this.weatherListener);

        if(this.location instanceof BSDeviceLocationModel){
            BSDeviceManager.getInstance().addDeviceChangeListener(this.devMgrListener);
        }
        BSScrollManager.getInstance().addScrollListener(this);
        startUpdateTimer();
    }

    /**
     * The posted runnable runs after the current main-thread work finishes, and it looks up the
     * radar view on the view it was given. Ads are set up only while the fragment is still added,
     * because the child fragment manager is unavailable once it is detached.
     */
    public void initUI(final View view) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateCurrentConditions(location);
                updateAlerts(location);
                updateDailyForecast(location);
                updateHourlyForecast(location);
                updateSunEvents(location);
                RadarView radarView = view.findViewById(R.id.radarView);
                radarView.setLocation(location);

                if(isAdded()) {
                    setupAds(getChildFragmentManager(), adUnits);
                }
            }
        });
    }

    private void startUpdateTimer() {
        this.timer = new Timer();

        // offset falls between 0 and 1000 inclusive, so the period is 1800 to 2800 seconds. For
        // example, an offset of 250 gives (1800 + 250) * 1000 = 2,050,000 ms, about 34 minutes.
        int offset = new Random().nextInt(1001);

        // The first refresh waits one full period, and later ones repeat at that same period on
        // the Timer's own background thread.
        this.timer.schedule(new UpdateCurrentWeatherScheduler(this.location), (1800 + offset) * 1000, (1800 + offset) * 1000);
    }

    private void stopUpdateTimer() {
        // The null check lets stopUpdateTimer be called when no timer is running. Clearing the
        // field keeps a cancelled Timer from being cancelled again.
        if(this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * The weather listener, the device listener and the refresh timer attach to whatever value
     * this holds when onResume runs.
     */
    public void setLocation(BSLocationModel location) {
        this.location = location;
    }

    public void setDelegate(BSLocationDelegate delegate) {
        this.delegate = delegate;
    }

    public void setAdUnits(ArrayList<BSAdInfo> adUnits) {
        this.adUnits = adUnits;
    }

    private Timer timer;
    /**
     * The task keeps the location it was given at scheduling time, so it refreshes that model even
     * if the fragment's field changes later.
     */
    private class UpdateCurrentWeatherScheduler extends TimerTask {
        private BSWeatherLocationModel location;

        public UpdateCurrentWeatherScheduler(BSWeatherLocationModel location) {
            this.location = location;
        }

        @Override
        public void run() {
            List<BSWeatherType> dataTypes = new ArrayList<BSWeatherType>();
            dataTypes.add(BSWeatherType.CURRENT_CONDITIONS);
            dataTypes.add(BSWeatherType.TODAYS_FORECAST);
            dataTypes.add(BSWeatherType.SUN_EVENTS);
            dataTypes.add(BSWeatherType.ALERTS);

            this.location.refreshWeatherData(false);
        }
    }

    /**
     * Each callback ignores any model passed to it and re-reads the fragment's location field
     * before updating the matching section.
     */
    private BSWeatherLocationModelListener weatherListener = new BSWeatherLocationModelListener() {
        @Override
        protected void didUpdateCurrentConditions() {
            updateCurrentConditions(location);
        }

        @Override
        protected void didUpdateHourlyForecast() {
            updateHourlyForecast(location);
        }

        @Override
        protected void didUpdateDailyForecast() {
            updateDailyForecast(location);
        }

        @Override
        protected void didUpdateSunEvents() {
            updateSunEvents(location);
        }

        @Override
        protected void didUpdateMoonPhases() {
        }

        @Override
        protected void didUpdateAlerts(BSWeatherLocationModel location) {
            // The location parameter is shadowed on purpose; the fragment field is what gets
            // passed on.
            updateAlerts(BSForecastLocationFragment.this.location);
        }
    };

    private BSCoreLocationModelListener coreLocationListener = new BSCoreLocationModelListener() {
        @Override
        public void didUpdateTimezone() {
            updateTimezone();
        }

        @Override
        public void locationChanged() {

        }

        @Override
        public void locationNameChanged() {

        }
    };

    /**
     * Registered in onResume only when the location is a device location; a geocoded device
     * location is handed to updateLocationName.
     */
    private BSDeviceManagerListener devMgrListener = new BSDeviceManagerListener() {
        @Override
        protected void currentLocationGeocoded(BSDeviceLocationModel location, double offset) {
            updateLocationName(location);
        }
    };

    /**
     * Forwards taps on the radar button container to the fragment's delegate.
     */
    private View.OnClickListener radarButtonView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            delegate.radarViewMapButtonPressed();
        }
    };

    @Override
    public void onScrollChanged() {
        // Example: moving from 0 to 120 publishes 120, and a repeated callback at 120 publishes
        // nothing because lastScrollY already holds 120.
        int scrollY = scrollView.getScrollY();

        if(scrollY != this.lastScrollY)
        {
            BSScrollManager.getInstance().setScrollYOffset(scrollY);
        }

        this.lastScrollY = scrollY;
    }

    @Override
    public void scrollValueChanged(float scrollY) {
        this.scrollViewTo(scrollY);
    }

    @Override
    public void radarViewMapButtonPressed() {
        if(this.delegate != null) {
            this.delegate.radarViewMapButtonPressed();
        }
    }

    public void scrollViewTo(float scrollY) {
        // Detaches this scroll listener while applying an offset that came from the shared
        // manager, then reattaches it.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
        scrollView.scrollTo(0, (int) scrollY);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
    }

    /**
     * With one unit, it goes into adContainer4. With several units, indexes 0, 1 and 2 map to
     * adContainer1 to adContainer3, and every later index maps to adContainer4. Units keyed "none"
     * are skipped, and a container that already holds a fragment is left alone, so repeated
     * onResume calls do not stack ads. For example, the units [a, none, c] fill container 1 with a
     * and container 3 with c, and leave container 2 untouched.
     */
    private void setupAds(FragmentManager fm, ArrayList<BSAdInfo> adUnits) {
        if(adUnits == null || adUnits.size() == 0) {
            return;
        }

        if(adUnits.size() == 1) {
            String unit = adUnits.get(0).getAdNetworkKey();
            String size = adUnits.get(0).getAdSizeAsString();
            // compareTo returns 0 only for the exact string "none", so that unit gets no ad
            // fragment.
            if(unit.compareTo("none") == 0) {
                return;
            }

            Fragment fragment = fm.findFragmentById(R.id.adContainer4);

            if (fragment == null) {
                Bundle args = new Bundle();
                args.putString("unit", unit);
                args.putString("size", size);
                args.putBoolean("forceBanner", false);
                fragment = new AdFragment();
                fragment.setArguments(args);

                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.adContainer4, fragment);
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state, because initUI's posted runnable can run late.
                ft.commitAllowingStateLoss();
            }
        }
        else {
            for(int i=0; i<adUnits.size(); i++) {
                String unit = adUnits.get(i).getAdNetworkKey();
                String size = adUnits.get(i).getAdSizeAsString();
                if(unit.compareTo("none") == 0) {
                    continue;
                }

                Fragment fragment = null;
                if(i == 0) {
                    fragment = fm.findFragmentById(R.id.adContainer1);
                }
                else if(i == 1) {
                    fragment = fm.findFragmentById(R.id.adContainer2);
                }
                else if(i == 2) {
                    fragment = fm.findFragmentById(R.id.adContainer3);
                }
                else {
                    fragment = fm.findFragmentById(R.id.adContainer4);
                }

                if(fragment == null) {
                    Bundle args = new Bundle();
                    args.putString("unit", unit);
                    args.putString("size", size);
                    args.putBoolean("forceBanner", false);
                    fragment = new AdFragment();
                    fragment.setArguments(args);

                    FragmentTransaction ft = fm.beginTransaction();
                    if(i == 0) {
                        ft.replace(R.id.adContainer1, fragment);
                    }
                    else if(i == 1) {
                        ft.replace(R.id.adContainer2, fragment);
                    }
                    else if(i == 2) {
                        ft.replace(R.id.adContainer3, fragment);
                    }
                    else {
                        ft.replace(R.id.adContainer4, fragment);
                    }
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }

    public void updateMetrics() {
        View rootView = this.getView();
        List<BSWeatherType> dataTypes = new ArrayList<BSWeatherType>();
        dataTypes.add(BSWeatherType.DAILY_FORECAST);
        // Asks the current location to refresh only the daily forecast type, with the flag set to
        // true.
        this.location.refreshWeatherData(dataTypes,true);
    }
}

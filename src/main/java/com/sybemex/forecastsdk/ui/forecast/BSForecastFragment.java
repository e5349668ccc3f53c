/*
 * Keeps a pager of per-place pages in step with the ordered place list, a header naming the shown
 * place, and a row of tab views. The place list is read again on creation, on resume, and when the
 * device place is switched on or off. The chosen tab is held in one field and pushed to every page
 * that exists, and to each page whose view is created later. A units change rebuilds the views of
 * existing pages, and a radar-map request from a page is passed on to the outer delegate.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BSDeviceManagerListener;
import com.sybemex.forecastsdk.controllers.BSLocationManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.controllers.BaronForecastListener;
import com.sybemex.forecastsdk.interfaces.BSLocationDelegate;
import com.sybemex.forecastsdk.models.BSAdInfo;
import com.sybemex.forecastsdk.models.BSCoreLocationModelListener;
import com.sybemex.forecastsdk.models.BSDeviceLocationModel;
import com.sybemex.forecastsdk.models.BSLocationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecast: a page per place (the device's first, then the saved ones) that a swipe changes,
 * the place's name above, and tabs that pick what the pages show (overview, now, hourly, daily).
 * A units change shows the pages again in the new units.
 */
public class BSForecastFragment extends Fragment implements BSLocationDelegate, TabLayoutAction, BaronForecastListener {
    protected ArrayList<BSAdInfo> adUnits;
    private BSLocationDelegate delegate;
    /**
     * The places in pager order; reloadLocations replaces this list rather than editing it.
     */
    private List<BSLocationModel> locations = new ArrayList<>();
    private ViewPager2 pager;
    private FragmentStateAdapter adapter;
    private LinearLayout tabs;
    private SeparateCurrentLocationView locationHeader;
    /**
     * Index of the chosen tab among the children of tabs; it is 0 until a tab is tapped.
     */
    private int currentTab = 0;

    public void setDelegate(BSLocationDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bsforecast, container, false);
        locationHeader = rootView.findViewById(R.id.currentLocationViewPagerView);
        tabs = rootView.findViewById(R.id.forecastTabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int tab = i;
            // Each child's position is its tab number, so reordering the children in the layout
            // renumbers the tabs.
            tabs.getChildAt(i).setOnClickListener(v -> tapForTabLayout(tab));
        }
        pager = rootView.findViewById(R.id.forecastPager);
        pager.setAdapter(adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                BSLocationModel location = locations.get(position);
                // Each new page gets its place and the ad units, and is wired back to this
                // fragment through three fields.
                BSForecastLocationFragment page = BSForecastLocationFragment.newInstance(location.getUuid(), location.isDeviceLocation());
                page.setLocation(location);
                page.setDelegate(BSForecastFragment.this);
                page.setAdUnits(adUnits);
                page.tabLayoutActionDelegate = BSForecastFragment.this;
                page.delegateTab = BSForecastFragment.this;
                return page;
            }

            @Override
            public int getItemCount() {
                return locations.size();
            }

            // A page is kept for its place while the places change.
            @Override
            public long getItemId(int position) {
                // Ids come from the hash of the place's uuid, so a page stays with its place when
                // the list is reordered.
                return locations.get(position).getUuid().hashCode();
            }

            @Override
            public boolean containsItem(long itemId) {
                for (BSLocationModel location : locations) {
                    if (location.getUuid().hashCode() == itemId) {
                        return true;
                    }
                }
                return false;
            }
        });
        // A page made after a tab was chosen opens on that tab.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager manager, @NonNull Fragment page, @NonNull View view, Bundle state) {
                // Only pages get the tab. The callback was registered with recursion off, so
                // fragments nested inside pages are not visited.
                if (page instanceof BSForecastLocationFragment) {
                    ((BSForecastLocationFragment) page).setCurrentTabFragment(currentTab);
                }
            }
        }, false);
        locationHeader.setPager(pager);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The header follows the shown page, and the chosen tab is applied again to every
                // page that has a view.
                locationHeader.updateData(locations.get(position));
                showTab(currentTab);
            }
        });
        // Both listeners are removed in onDestroyView, which pairs with this method rather than
        // with onResume.
        BaronForecast.getInstance().addUpdateListener(this);
        BSDeviceManager.getInstance().addDeviceChangeListener(deviceListener);
        reloadLocations();
        showTab(0);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches places added or removed while another screen was showing; an unchanged list
        // costs only the comparison.
        reloadLocations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaronForecast.getInstance().removeUpdateListener(this);
        BSDeviceManager.getInstance().removeDeviceChangeListener(deviceListener);
        for (BSLocationModel location : locations) {
            location.removeCoreLocationListener(nameListener);
        }
    }

    /** The device's place comes and goes with its fix and the user's choice. */
    private final BSDeviceManagerListener deviceListener = new BSDeviceManagerListener() {
        @Override
        protected void currentLocationEnabled(BSDeviceLocationModel location) {
            // Either change may add or drop the device place, so the list is read again.
            reloadLocations();
        }

        @Override
        protected void currentLocationDisabled(BSDeviceLocationModel location) {
            reloadLocations();
        }
    };

    /** A place's name shows above its page once it is geocoded, whichever page is showing. */
    private final BSCoreLocationModelListener nameListener = new BSCoreLocationModelListener() {
        @Override
        public void didUpdateTimezone() {
        }

        @Override
        public void locationChanged() {
        }

        @Override
        public void locationNameChanged() {
            if (!locations.isEmpty() && locationHeader != null) {
                // The index is clamped to the last place: with the pager on item 3 and a list cut
                // to two places, place 1 is shown.
                locationHeader.updateData(locations.get(Math.min(pager.getCurrentItem(), locations.size() - 1)));
            }
        }
    };

    /** Takes the places anew; the pages change when the places did. */
    private void reloadLocations() {
        List<BSLocationModel> now = new BSLocationManager().getOrderedLocationList(true);
        // List equality compares the sizes and then each pair of places in order with their
        // equals, so a reorder also counts as a change.
        if (now.equals(locations)) {
            return;
        }
        locations = now;
        for (BSLocationModel location : locations) {
            location.addCoreLocationListener(nameListener);
            location.refreshWeatherData(false);
        }
        // Pages are matched to places through getItemId, so the pages of places that are still
        // listed are kept.
        adapter.notifyDataSetChanged();
        // Called directly so that the header shows the name of the place now under the pager.
        nameListener.locationNameChanged();
    }

    /** The pages that are made now. */
    private List<BSForecastLocationFragment> pages() {
        List<BSForecastLocationFragment> pages = new ArrayList<>();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Pages the adapter keeps without a view are left out; they get the tab from the
            // lifecycle callback when their view is made.
            if (fragment instanceof BSForecastLocationFragment && fragment.getView() != null) {
                pages.add((BSForecastLocationFragment) fragment);
            }
        }
        return pages;
    }

    private void showTab(int tab) {
        // Stored first, so pages created after this call open on the same tab.
        currentTab = tab;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setSelected(i == tab);
        }
        for (BSForecastLocationFragment page : pages()) {
            page.setCurrentTabFragment(tab);
        }
    }

    @Override
    public void tapForTabLayout(int tab) {
        showTab(tab);
    }

    @Override
    public void unitsUpdated() {
        for (BSForecastLocationFragment page : pages()) {
            // Each page with a view re-reads the units and rebuilds its UI on that same view;
            // pages without a view are skipped.
            page.updateMetrics();
            page.initUI(page.getView());
        }
    }

    @Override
    public void radarViewMapButtonPressed() {
        // Pages have this fragment as their delegate, so a delegate equal to this would call back
        // here without end. A null or self delegate drops the request.
        if (delegate != null && delegate != this) {
            delegate.radarViewMapButtonPressed();
        }
    }
}

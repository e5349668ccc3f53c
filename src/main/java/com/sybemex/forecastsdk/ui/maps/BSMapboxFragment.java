/*
 * Runs the radar map screen: it builds the layout around the map view, creates a MapboxController
 * for products and time lapse and a MapboxPinController for pins, and asks for the weather map,
 * which arrives in onWeatherMapReady. Both controllers talk back through the delegate interfaces
 * this fragment implements. The map controller reports load, legend and time-lapse changes, while
 * the pin controller reads the map, the load flag and the saved, active and device places from
 * here. The weatherMap and mapLoaded fields are shared state, reset in onDestroyView.
 */
package com.sybemex.forecastsdk.ui.maps;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanor.mobilemet.R;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.Mapbox.OnWeatherMapReadyCallback;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;
import com.bradanor.velocityweather.UI.Animation.AnimationBar;
import com.bradanor.velocityweather.UI.LegendsBar.LegendsBarContract;
import com.bradanor.velocityweather.UI.LegendsBar.LegendsBarModel;
import com.sybemex.forecastsdk.controllers.BSActiveLocationManager;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.ui.maps.mapboxpins.MapboxPinController;
import com.sybemex.forecastsdk.ui.maps.mapboxpins.PinControllerDelegate;
import com.sybemex.forecastsdk.ui.maps.mapboxpins.PinFactory;
import com.sybemex.forecastsdk.ui.maps.mapboxpins.PlacePin;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.tasks.TaskRunner;

/**
 * The radar map screen: the map with the chosen products (MapboxController), the location pins
 * (MapboxPinController), the product's legend and the time-lapse bar.
 */
public class BSMapboxFragment extends AdvancedMapboxFragment
        implements MapControllerDelegate, PinControllerDelegate, OnWeatherMapReadyCallback {

    /**
     * Created in onViewCreated, so every method that reads it needs the view to have been created
     * first.
     */
    public MapboxController mapController;
    public MapboxPinController pinController;
    public WeatherMapbox weatherMap;
    public LinearLayout legendBar;
    public AnimationBar animationBar;
    /**
     * True from the map controller's mapLoaded call until onDestroyView; the pin controller reads
     * it through isMapLoaded.
     */
    public boolean mapLoaded;
    /**
     * Handed to the pin controller through getPinFactory, so all pins of this screen come from
     * this one factory.
     */
    private final PinFactory pinFactory = new PinFactory();
    private final LegendsBarModel legendsModel = new LegendsBarModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map view comes from the superclass and is placed inside the layout's map container.
        View map = super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.bs_mapbox_fragment, container, false);
        ((FrameLayout) view.findViewById(R.id.map_container)).addView(map);
        legendBar = view.findViewById(R.id.map_legend);
        animationBar = view.findViewById(R.id.map_animation_bar);
        // The controller is only read when the button is pressed, which is after onViewCreated has
        // created it.
        animationBar.playButton.setOnClickListener(button -> mapController.toggleLapse());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapController = new MapboxController(getContext(), false);
        mapController.delegate = this;
        pinController = new MapboxPinController(getContext());
        pinController.delegate = this;
        // The map arrives later in onWeatherMapReady, with this fragment as the callback.
        getWeatherMapAsync(this);
    }

    @Override
    public void onWeatherMapReady(WeatherMapbox weatherMap) {
        // The map can arrive after the view is gone; then nothing is set up on a destroyed view.
        if (getView() == null) return;
        this.weatherMap = weatherMap;
        // The pin layer is set up before the map controller starts on the map.
        pinController.setupPinsLayer(this);
        mapController.initMap(weatherMap);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapController.onPause();
    }

    @Override
    public void onDestroyView() {
        // The controllers are torn down first, while the views they work on still exist; clearing
        // weatherMap and mapLoaded then makes getMap and isMapLoaded report no map.
        mapController.destroy();
        pinController.destroy();
        weatherMap = null;
        mapLoaded = false;
        super.onDestroyView();
    }

    // ---- MapControllerDelegate ---- //

    @Override
    public void mapLoaded() {
        // Set before the pins are rebuilt so that isMapLoaded already answers true for anything
        // the rebuild asks.
        mapLoaded = true;
        if (mapController.shouldShowLocationPins()) {
            pinController.rebuildPins();
        }
        updateProductIndicators();
    }

    @Override
    public void mapUpdated() {
    }

    @Override
    public void centerMapOnCurrentLocation() {
        BSMapLocation device = getDeviceLocation();
        if (device != null) {
            centerMapLocation(device.location.getLatitude(), device.location.getLongitude());
        }
    }

    /** Shows the displayed product's legend, when the legend is on. */
    @Override
    public void updateProductIndicators() {
        MapProductEntry product = mapController.getDisplayedProduct();
        // Hides the bar when there is no product, no bar or the legend is switched off, for
        // example when no overlay is selected.
        if (legendBar == null || product == null || !mapController.shouldShowLegend()) {
            if (legendBar != null) legendBar.setVisibility(View.GONE);
            return;
        }
        // The legend loads asynchronously in metric units, and the bar is checked again when it
        // arrives.
        legendsModel.getLegend(product.code, "metric", new LegendsBarContract.LegendLoaderCallback() {
            @Override
            public void onLegendLoaded(Legend legend) {
                if (legendBar != null) showLegend(product, legend);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Clears the old entries first so that repeated loads don't stack. A title "name (units)" is
     * followed by one cell per legend value, coloured with the colour at the same index.
     */
    private void showLegend(MapProductEntry product, Legend legend) {
        legendBar.removeAllViews();
        TextView name = new TextView(getContext());
        name.setText(String.format(Locale.US, "%s (%s)", product.name, legend.units));
        name.setPadding(8, 4, 8, 4);
        legendBar.addView(name);
        for (int i = 0; i < legend.values.length; i++) {
            TextView step = new TextView(getContext());
            step.setText(String.format(Locale.US, "%s", trim(legend.values[i])));
            step.setGravity(Gravity.CENTER);
            step.setBackgroundColor(legend.colors[i]);
            // Width 0 with weight 1 splits the bar evenly among the values.
            legendBar.addView(step, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        legendBar.setVisibility(View.VISIBLE);
    }

    /**
     * Drops a whole number's decimals: 5.0 gives "5", while 2.5 stays "2.5".
     */
    private static String trim(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The bar fades in when the first frame times arrive. */
    @Override
    public void setAnimationBarStartEndNowDate(ZonedDateTime start, ZonedDateTime end, ZonedDateTime now) {
        if (animationBar == null) return;
        animationBar.setStartEndNowDate(start, end, now);
        // Runs only when frame times are known and the bar is not yet visible, so later calls only
        // move the bar's dates.
        if (start != null && animationBar.getVisibility() != View.VISIBLE) {
            // Posted on the main looper so that the view work runs on the UI thread.
            new Handler(Looper.getMainLooper()).post(new TaskRunner(animationBar,
                    AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in), 12));
        }
    }

    @Override
    public void setAnimationBarProgress(ZonedDateTime date, int percent) {
        if (animationBar != null) animationBar.setProgress(date, percent);
    }

    @Override
    public void setAnimationBarState(AnimationBar.AnimationBarState state) {
        if (animationBar != null) animationBar.setState(state);
    }

    // ---- PinControllerDelegate ---- //

    @Override
    public WeatherMapbox getMap() {
        return weatherMap;
    }

    @Override
    public boolean isMapLoaded() {
        return mapLoaded;
    }

    @Override
    public boolean isMapLapsing() {
        // Read directly from the map controller's lapseActive field.
        return mapController.lapseActive;
    }

    @Override
    public PinFactory getPinFactory() {
        return pinFactory;
    }

    @Override
    public boolean shouldUseLongPressQuery() {
        return mapController.shouldUseLongPressQuery();
    }

    @Override
    public boolean shouldUseViewCentering() {
        return mapController.shouldUseViewCentering();
    }

    /** The place's name and its alerts' headlines. */
    @Override
    public void showLocationConditionsDialog(PlacePin pin) {
        // Each alert is written by its toString on its own line. The last newline is trimmed, and
        // a place without alerts gets an empty message.
        StringBuilder alerts = new StringBuilder();
        if (pin.loc.getAlerts() != null) {
            for (Object alert : pin.loc.getAlerts()) alerts.append(alert).append('\n');
        }
        new AlertDialog.Builder(getContext()).setTitle(pin.loc.getNickName()).setMessage(alerts.toString().trim())
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void centerMapLocation(double latitude, double longitude, float zoom) {
        mapController.panToLocation(latitude, longitude, zoom);
    }

    @Override
    public void centerMapLocation(double latitude, double longitude) {
        mapController.panToLocation(latitude, longitude);
    }

    @Override
    public void centerMapOnPin(PlacePin pin) {
        centerMapLocation(pin.loc.getLatitude(), pin.loc.getLongitude());
    }

    @Override
    public void centerMapOnSavedData() {
        mapController.centerMapOnSettings();
    }

    @Override
    public BSMapLocation getDeviceLocation() {
        // A new wrapper marked as current is made on every call; it is null when the device
        // manager has no valid location.
        BSLocationModel device = BSDeviceManager.getInstance().getValidDeviceLocation();
        return device == null ? null : new BSMapLocation(device, true);
    }

    @Override
    public BSMapLocation getActiveLocation() {
        BSLocationModel active = BSActiveLocationManager.getInstance().activeLocation;
        return active == null ? null : new BSMapLocation(active, false);
    }

    /** The saved places. */
    @Override
    public List<BSMapLocation> getLocationList() {
        // Built afresh from the favourites manager on each call, with each place marked as not
        // current.
        List<BSMapLocation> locations = new ArrayList<>();
        for (BSLocationModel place : BSFavLocManager.getInstance().getLocations()) {
            locations.add(new BSMapLocation(place, false));
        }
        return locations;
    }

    @Override
    public BSMapLocation getLocationForID(String id) {
        // Saved places are searched first, so a saved place wins over the device location when
        // both have the same id.
        for (BSMapLocation location : getLocationList()) {
            if (location.getID().equals(id)) return location;
        }
        BSMapLocation device = getDeviceLocation();
        // The device location matches only when it exists and has an id.
        return device != null && device.getID() != null && device.getID().equals(id) ? device : null;
    }
}

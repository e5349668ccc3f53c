/*
 * Opens the Mapbox radar tab and checks what it builds in the map style: the signed radar tiles
 * and their legend, the camera the settings keep, the place and device pins, the buoys and their
 * callout, and the time-lapse. openMap gives most tests a common start with a device fix and two
 * saved places, and keeps the Phone in a field for later lifecycle calls. Most checks read the
 * style's sources and layers by id, or the pin controller's pins by key. The last test starts the
 * app from push extras instead, and then uses long presses to drop and replace temporary pins.
 */
package com.bradanor.mobilemet.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;

import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Mapbox.Layers.Buoys.BuoysLayer;
import com.bradanor.velocityweather.Mapbox.SignatureInterceptor;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;
import com.google.android.gms.maps.model.LatLng;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.ImageSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.ui.maps.mapboxpins.PlacePin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapboxViewFragmentTest {
    /**
     * Set by openMap or by the test itself, so later steps, such as stopping the activity, use the
     * same phone.
     */
    private Phone phone;

    /** The app opened with two saved places and a device fix, then the Radar tab chosen. */
    private MapboxViewFragment openMap(Intent extras) throws Exception {
        phone = new Phone();
        phone.at(47.6062, -122.3321);
        BSFavLocManager.getInstance().addLocation(new BSFavoriteLocationModel(new LatLng(39.74, -104.99), null, "Denver, CO", "Denver"));
        BSFavLocManager.getInstance().addLocation(new BSFavoriteLocationModel(new LatLng(30.27, -97.74), null, "Austin, TX", "Austin"));
        phone.launch(extras);
        phone.run(4000);
        // The device pin and the camera both depend on the fix, so the test waits for it before
        // choosing the tab.
        TestHost.await(() -> BSDeviceManager.getInstance().getValidDeviceLocation() != null);
        FragmentActivity activity = (FragmentActivity) phone.current();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("STD_MAP");
        phone.run(3000);
        return (MapboxViewFragment) activity.getSupportFragmentManager().findFragmentByTag("STD_MAP");
    }

    @Test
    public void theMapShowsTheRadarWithItsLegendPinsBuoysAndTimeLapse() throws Exception {
        MapboxViewFragment map = openMap(new Intent());
        Style style = map.weatherMap.getMap().getStyle();

        // The radar's newest instance as signed TMS tiles, under its legend.
        String newest = new ProductInstancesRequest("radar", "standard", null, -1).executeSync().get(0).time;
        String tiles = ((RasterSource) style.getSourceAs("tile_source_radar")).tileSet.tiles[0];
        // The tile template must address the TMS path for that instance and carry a signature
        // parameter.
        assertTrue(tiles, tiles.contains("/tms/1.0.0/radar+standard+" + newest + "/{z}/{x}/{y}.png?") && tiles.contains("&sig="));
        assertNotNull(style.getLayer("tile_layer_radar"));
        // Phone.text ends every text view with a newline: the title, then each legend threshold.
        assertEquals("Radar (mm/h)\n0.1\n1\n5\n10\n50\n", Phone.text(map.legendBar));
        // The tiles are fetched through the client that signs the tile hosts' requests.
        assertTrue(HttpRequestUtil.getOkHttpClient().interceptors().stream().anyMatch(i -> i instanceof SignatureInterceptor));

        // The camera centred on the device is the one that the settings keep.
        SharedPreferences settings = map.getContext().getSharedPreferences("MapsConfiguration", Context.MODE_PRIVATE);
        // The settings keep coordinates as ints in millionths of a degree: 47.6062 is stored as
        // 47606200, and dividing by 1e6 gives it back to within 1e-5.
        assertEquals(47.6062, settings.getInt("latitude", 0) / 1e6, 1e-5);
        assertEquals(-122.3321, settings.getInt("longitude", 0) / 1e6, 1e-5);

        // Pins for the saved places and the device.
        for (BSLocationModel place : BSFavLocManager.getInstance().getLocations()) {
            // Each saved place's pin is keyed by its uuid and labelled with its nickname, while
            // the device pin uses the key "device".
            assertEquals(place.getNickName(), map.pinController.getPin(place.getUuid()).marker.getTextField());
        }
        assertEquals(47.6062, map.pinController.getPin("device").marker.getLatLng().getLatitude(), 1e-6);

        // The server's buoys; a tap on one shows its callout.
        GeoJsonSource buoys = style.getSourceAs("buoy_source");
        // The test server serves three buoys.
        assertEquals(3, buoys.querySourceFeatures(null).size());
        // The screen point of buoy 41009; an ACTION_UP there is a tap on its feature.
        PointF at = map.weatherMap.getProjection().toScreenLocation(new com.mapbox.mapboxsdk.geometry.LatLng(28.52, -80.18));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // The callout is added to the style as an image whose id ends in the buoy's identifier.
        assertNotNull(style.getImage("buoy_callout_image_41009"));
        BuoysLayer buoysLayer = map.weatherMap.getLayersByType(BuoysLayer.class).get(0);
        // The callout view is built from the layer's own model for buoy 41009; get() throws if the
        // layer has no such buoy.
        String callout = Phone.text(buoysLayer.getInfoContents(map.getContext(), buoysLayer.buoysByFeature.values().stream()
                .filter(buoy -> buoy.identifier.equals("41009")).findFirst().get()));
        assertTrue(callout, callout.startsWith("Buoy\nCoordinate [28.52, -80.18]\nTemperature ") && callout.contains("Wave Dom Period 8"));

        // Play: the frames of the past and forecast instances follow each other.
        map.animationBar.playButton.performClick();
        List<String> shown = new ArrayList<>();
        ImageSource frames = style.getSourceAs("ID_ANIMATION_IMAGE_SRC");
        // Thirty steps of 100 ms cover three seconds of playback, and the time label is recorded
        // at each step.
        for (int i = 0; i < 30; i++) {
            phone.run(100);
            shown.add(Phone.text(map.animationBar.timeText));
        }
        assertEquals("Stop", map.animationBar.playButton.getText().toString());
        assertNotNull(frames.getBitmap());
        // While animating, the frames are drawn from the image source and the static radar layer
        // is hidden.
        assertEquals("none", style.getLayer("tile_layer_radar").getVisibility().value);
        // More than five distinct time labels show that the frames really advanced instead of
        // holding one instance.
        assertTrue(shown.toString(), new HashSet<>(shown).size() > 5);
        map.animationBar.playButton.performClick();
        // The second click stops playback and must make the static radar layer visible again.
        assertEquals("visible", style.getLayer("tile_layer_radar").getVisibility().value);

        // Leaving the app stops the map.
        phone.controller(phone.current()).pause().stop();
        assertEquals("stopped", map.mapView.lifecycleState);
    }

    @Test
    public void aTapOnAPinsCalloutSelectsThePin() throws Exception {
        MapboxViewFragment map = openMap(new Intent());
        PlacePin device = map.pinController.getPin("device");
        // With every marker deselected, the device's callout is the only feature of the callout
        // source.
        map.weatherMap.deselectMarkers();
        map.pinController.showInfoWindow(device.marker);
        GeoJsonSource callouts = map.weatherMap.getMap().getStyle().getSourceAs(WeatherMapbox.INFO_WINDOW_SOURCE_ID);
        Feature callout = callouts.querySourceFeatures(null).get(0);
        // Deselected again, so the final check only passes if the click on the callout selected
        // the pin.
        map.weatherMap.deselectMarkers();
        map.pinController.metarPinsLayerOnFeatureClick(callout);
        assertTrue(map.weatherMap.isInfoWindowVisible(device.marker.getId()));
    }

    @Test
    public void aPushLaunchPinsItsPlaceAndALongPressPinsTheGeocodedPlace() throws Exception {
        // Set before the app starts, so long presses on the map run a place query.
        RuntimeEnvironment.getApplication().getSharedPreferences("MapsConfiguration", Context.MODE_PRIVATE).edit()
                .putBoolean("longPressQuery", true).commit();
        phone = new Phone();
        // The push extras name the map tab and carry the alert's position and text, which the push
        // pin must show.
        phone.launch(new Intent().putExtra("tab", "STD_MAP").putExtra("openedFromPush", true)
                .putExtra("pushLocationLat", 41.88).putExtra("pushLocationLng", -87.63)
                .putExtra("pushLocationText", "Severe Thunderstorm Warning"));
        phone.run(5000);
        MapboxViewFragment map = (MapboxViewFragment) ((FragmentActivity) phone.current()).getSupportFragmentManager()
                .findFragmentByTag("STD_MAP");
        PlacePin push = map.pinController.getPin("pushInfo");
        assertEquals("Severe Thunderstorm Warning", push.marker.getTextField());
        assertEquals(-87.63, push.marker.getLatLng().getLongitude(), 1e-9);

        PointF denver = map.weatherMap.getProjection().toScreenLocation(new com.mapbox.mapboxsdk.geometry.LatLng(39.7, -105));
        // The first long press closes the push pin's callout, the second drops a pin.
        map.mapView.performLongClick(denver.x, denver.y);
        map.mapView.performLongClick(denver.x, denver.y);
        TestHost.await(() -> "Denver, CO".equals(map.pinController.getPin("tempDevice").loc.getNickName()));

        // A second long press replaces every temporary pin, comparison pins too.
        map.pinController.updateTemporaryMarkers(new LatLng[]{new LatLng(47.6, -122.3), new LatLng(25.8, -80.2)}, "", false, false);
        map.mapView.performLongClick(denver.x, denver.y);
        assertEquals(null, map.pinController.getPin("tempDevice0"));
        assertEquals(null, map.pinController.getPin("tempDevice1"));
    }
}

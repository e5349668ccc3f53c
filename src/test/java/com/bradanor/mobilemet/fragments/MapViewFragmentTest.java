/*
 * Checks the Google map tab's station layer against the server. The test compares the station
 * identifiers the sensors layer holds with the identifiers that the server's sensor list places
 * inside the camera's visible bounds. Both sides are collected into TreeSets, so order and
 * duplicates do not matter. It then zooms near Seattle and taps beside and on the remaining
 * station to check the point-query pin and its window.
 */
package com.bradanor.mobilemet.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;

import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.Layers.Sensors.SensorModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MapViewFragmentTest {
    @Test
    public void theStationsOfTheVisibleRegionAndTheValueUnderATap() throws Exception {
        Phone phone = new Phone();
        phone.at(47.6062, -122.3321);
        phone.launch(null);
        phone.run(4000);
        FragmentActivity activity = (FragmentActivity) phone.current();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("GOOGLE_MAP");
        phone.run(3000);
        MapViewFragment map = (MapViewFragment) activity.getSupportFragmentManager().findFragmentByTag("GOOGLE_MAP");

        // The saved camera's region: a station model (barb and label) for each server station in it.
        assertEquals(stationsIn(map.map.getProjection().getVisibleRegion().latLngBounds), shown(map));
        // Each station adds two marker models, a barb and a label, so for example 3 stations must
        // give 6 models.
        assertEquals(2 * shown(map).size(), map.sensorsLayer.markerModels.size());

        // Nearer Seattle only its station stays.
        map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(47.6, -122.3), 7));
        phone.run(2000);
        assertEquals(Set.of("KSEA"), shown(map));

        // A tap beside it: the radar's value there in the point-query pin's window.
        Point at = map.map.getProjection().toScreenLocation(((SensorModel) map.sensorsLayer.markerModels.values().iterator().next()).sensor.coordinate);
        // An ACTION_UP 60 px right of and below the station, clear of its model, counts as a tap
        // on the bare map.
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x + 60, at.y + 60, 0));
        phone.run(1000);
        LatLng tapped = map.pointQueryLayer.getLocation();
        // The expected text comes from the same point-query service at the pin's own location, so
        // the check does not depend on the radar's actual value.
        String value = VelocityWeatherAPI.miscellaneous().getPointQuery("radar", "standard", tapped).executeSync().getDescription();
        assertTrue(value, value.endsWith(" mm/h at KSEA"));
        assertTrue(Phone.text(map.mapView), Phone.text(map.mapView).contains(value));

        // A tap on the station's model drops the pin.
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
        assertEquals(null, map.pointQueryLayer.getLocation());
        assertFalse(Phone.text(map.mapView).contains(value));
    }

    /**
     * Collects the identifiers of the server's stations whose coordinate falls inside the given
     * bounds.
     */
    private static Set<String> stationsIn(LatLngBounds bounds) {
        Set<String> ids = new TreeSet<>();
        for (Sensor sensor : VelocityWeatherAPI.miscellaneous().getSensors()) {
            if (bounds.contains(sensor.coordinate)) ids.add(sensor.identifier);
        }
        return ids;
    }

    /**
     * The barb and the label of one station share an identifier, so the set holds each station
     * once.
     */
    private static Set<String> shown(MapViewFragment map) {
        Set<String> ids = new TreeSet<>();
        for (Object model : map.sensorsLayer.markerModels.values()) ids.add(((SensorModel) model).sensor.identifier);
        return ids;
    }
}

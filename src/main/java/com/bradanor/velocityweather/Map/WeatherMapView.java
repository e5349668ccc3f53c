/*
 * A MapView that owns the weather layers and routes GoogleMap events to them. getWeatherMapAsync
 * must finish before layers touch the map, because their helpers dereference the map field.
 * addLayer creates each layer by reflection and wires it up before onCreate. Marker clicks reach
 * every layer, a camera rest reaches each layer in turn, and info contents come from the first
 * layer that supplies any.
 */
package com.bradanor.velocityweather.Map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * The Google map view with weather layers: it creates the layers on its map and hands each of them
 * the camera's rest, a selected marker and the info-window requests.
 */
public class WeatherMapView extends MapView implements GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener,
        GoogleMap.InfoWindowAdapter {
    /**
     * Insertion order sets the order in which layers hear events, and which layer wins in
     * getInfoContents.
     */
    public final List<Layer> layers = new ArrayList<>();
    public GoogleMap map;

    public WeatherMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getWeatherMapAsync(OnMapReadyCallback callback) {
        // map stays null and no listeners are set until the map is delivered. The caller's
        // callback runs last, so layers added there find the map wired.
        getMapAsync(googleMap -> {
            map = googleMap;
            map.setOnMarkerClickListener(this);
            map.setOnCameraIdleListener(this);
            map.setInfoWindowAdapter(this);
            callback.onMapReady(googleMap);
        });
    }

    public <T extends Layer> T addLayer(Class<T> kind, LayerOptions options) {
        T layer;
        try {
            // Class.newInstance needs an accessible no-argument constructor. Any reflective
            // failure is rethrown as IllegalArgumentException carrying the class name.
            layer = kind.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(kind.getName(), e);
        }
        // mapView and options are set before onCreate, so onCreate can already add markers and
        // read its options.
        layer.mapView = this;
        layer.options = options;
        layers.add(layer);
        layer.onCreate(options);
        return layer;
    }

    public void removeLayers() {
        for (Layer layer : layers) layer.onDestroy();
        layers.clear();
    }

    /** Every layer hears of the selection, so that the others can drop what they had selected. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean handled = false;
        // Iterating over a copy lets a layer add or remove layers while handling the click. The
        // non-short-circuit |= makes sure every layer is called. Returning true tells GoogleMap
        // the click was consumed, which suppresses its default behaviour.
        for (Layer layer : new ArrayList<>(layers)) handled |= layer.onSelectMarker(marker);
        return handled;
    }

    @Override
    public void onCameraIdle() {
        // The camera position and projection are read again for each layer, after the camera has
        // come to rest.
        for (Layer layer : layers) layer.onCameraChange(map.getCameraPosition(), map.getProjection());
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here makes GoogleMap use its default window frame, filled by
        // getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Each layer returns null for markers that are not its own, so the first non-null answer
        // in list order is used.
        for (Layer layer : layers) {
            View contents = layer.getInfoContents(getContext(), marker);
            if (contents != null) return contents;
        }
        return null;
    }
}

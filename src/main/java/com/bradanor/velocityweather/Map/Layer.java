package com.bradanor.velocityweather.Map;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A layer of the Google map (WeatherMapView): it places its markers on the view's map and hears of
 * camera moves, marker selection and info-window requests through the view.
 */
public abstract class Layer {
    /**
     * Set by WeatherMapView.addLayer before onCreate. The helpers below need both this and its
     * map, so use them only once the map is ready.
     */
    public WeatherMapView mapView;
    public LayerOptions options;

    public abstract void onCreate(LayerOptions layerOptions);

    public void onDestroy() {
    }

    /** The info window's contents for one of this layer's markers, or null for another's. */
    public View getInfoContents(Context context, Marker marker) {
        return null;
    }

    /**
     * Return true to consume the click. The view ORs together the answers of all layers.
     */
    public boolean onSelectMarker(Marker marker) {
        return false;
    }

    public void onCameraChange(CameraPosition cameraPosition, Projection projection) {
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        return mapView.map.addMarker(markerOptions);
    }

    public void removeMarker(Marker marker) {
        // Removing the marker takes it off the map at once.
        marker.remove();
    }

    public void deselectWeatherMapMarkers() {
        mapView.map.showInfoWindow(null);
    }

    public Context getContext() {
        return mapView.getContext();
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public boolean isUseInfoWindow() {
        return options.useInfoWindow;
    }

    public Projection getProjection() {
        return mapView.map.getProjection();
    }

    public CameraPosition getCameraPosition() {
        return mapView.map.getCameraPosition();
    }

    /** Pixels per dp, which the layers' images are sized by. */
    public float getScale() {
        // For example, the density is 3.0 on a 480 dpi screen, so a 24 dp image is 72 px.
        return getContext().getResources().getDisplayMetrics().density;
    }
}

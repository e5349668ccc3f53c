package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' map (see MapView): keeps the camera and the markers in memory, tells
 * its listeners of taps and of the camera coming to rest, and asks its adapter for info windows.
 */
public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public final MapView view;
    public final List<Marker> markers = new ArrayList<>();
    public Marker infoWindowMarker;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    OnMapClickListener clickListener;
    OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener idleListener;
    InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    /** The camera moves at once; the idle listener hears of it on the next turn of the main looper. */
    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.requestLayout();
        view.invalidate();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    /**
     * Jumps at once; the real map animates.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The marker's info window from the adapter, in place of the one shown; null hides it. */
    public void showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        // No adapter, or null from both methods, shows nothing; the real map then shows its
        // default window of title and snippet.
        View window = marker == null || infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (marker != null && window == null && infoWindowAdapter != null) window = infoWindowAdapter.getInfoContents(marker);
        view.setInfoWindow(window);
    }
}

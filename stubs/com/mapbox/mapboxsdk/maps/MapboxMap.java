package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox Maps SDK's map (its renderer is a native library for Android devices
 * only): it keeps the style, camera, padding and listeners in memory and draws nothing itself; a
 * style loads on the next turn of the main looper, as the SDK loads it asynchronously.
 */
public final class MapboxMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(@NonNull LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(@NonNull LatLng point);
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    /** Pixels around a tap within which a rendered symbol counts as hit. */
    private static final float HIT_RADIUS = 24;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Style.OnStyleLoaded> awaitingStyle = new ArrayList<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    final List<OnMapClickListener> clickListeners = new ArrayList<>();
    final List<OnMapLongClickListener> longClickListeners = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    private Style style;
    private boolean styleLoaded;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private int[] padding = new int[4];

    MapboxMap(MapView view) {
        this.view = view;
    }

    int width() { return view.getWidth() > 0 ? view.getWidth() : 512; }

    int height() { return view.getHeight() > 0 ? view.getHeight() : 512; }

    /**
     * Unlike the SDK, nothing is fetched from the URI, so the new style starts with no layers,
     * sources or images of its own.
     */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style loading = new Style(uri);
        style = loading;
        styleLoaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (style != loading) return;
            styleLoaded = true;
            callback.onStyleLoaded(loading);
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyle);
            awaitingStyle.clear();
            for (Style.OnStyleLoaded other : waiting) other.onStyleLoaded(loading);
            view.invalidate();
        });
    }

    /** Hands the style over now when it has loaded, else once it has. */
    public void getStyle(Style.OnStyleLoaded callback) {
        if (styleLoaded) {
            callback.onStyleLoaded(style);
            view.invalidate();
        } else {
            awaitingStyle.add(callback);
        }
    }

    public Style getStyle() { return styleLoaded ? style : null; }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        // Zoom and tilt are not clamped to the SDK's limits here.
        camera = update.getCameraPosition(this);
        view.invalidate();
        for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) listener.onCameraIdle();
    }

    /** The camera arrives at once: there are no frames in between to show. */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // Unlike the SDK, durationMs is ignored and the callback gets onFinish at once, never
        // onCancel.
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public Projection getProjection() { return new Projection(this); }

    public UiSettings getUiSettings() { return uiSettings; }

    /**
     * Padding is only stored; unlike the SDK, neither Projection nor the camera centre takes it
     * into account.
     */
    public void setPadding(int left, int top, int right, int bottom) { padding = new int[]{left, top, right, bottom}; }

    public int[] getPadding() { return padding; }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListeners.add(listener); }

    public void addOnMapClickListener(OnMapClickListener listener) { clickListeners.add(listener); }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) { longClickListeners.add(listener); }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** The features of the named symbol layers' GeoJSON sources drawn near the point. */
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        List<Feature> found = new ArrayList<>();
        if (!styleLoaded) return found;
        Projection projection = getProjection();
        for (String layerId : layerIds) {
            Layer layer = style.getLayer(layerId);
            if (!(layer instanceof SymbolLayer) || !(style.getSource(layer.getSourceId()) instanceof GeoJsonSource)) continue;
            GeoJsonSource source = style.getSourceAs(layer.getSourceId());
            for (Feature feature : source.querySourceFeatures(((SymbolLayer) layer).getFilter())) {
                if (!(feature.geometry() instanceof Point)) continue;
                Point at = (Point) feature.geometry();
                PointF screen = projection.toScreenLocation(new LatLng(at.latitude(), at.longitude()));
                if (Math.hypot(screen.x - point.x, screen.y - point.y) <= HIT_RADIUS) found.add(feature);
            }
        }
        return found;
    }
}

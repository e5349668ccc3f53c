/*
 * Keeps a Mapbox map in step with the weather layers: the map's style, the style layers, the info
 * windows, clicks and a time-lapse. The constructor registers camera-idle, click and long-click
 * handlers, then starts loading the first style. setupStyle builds the symbol manager and the
 * info-window source and layer on a new style, then refreshes each layer object. Style layers are
 * recorded in layerInfos with a weight, and addLayer uses those records to slot each new layer
 * below the next heavier one. prepareAnimation makes this map the listener of one layer's
 * Animation and forwards its events to the AnimationListener.
 */
package com.bradanor.velocityweather.Mapbox;

import android.content.Context;

import com.bradanor.velocityweather.Map.Animation.Animation;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The weather map over a Mapbox map: its style (map type), the layers and their z-order by weight,
 * the camera, the info windows (callout images shown by a symbol layer over their features), and the
 * time-lapse of the first animated layer.
 */
public class WeatherMapbox implements Animation.Listener {
    public interface AnimationListener {
        void onAnimationLoadingStart(WeatherMapbox map);

        void onAnimationLoadingProgressChanged(WeatherMapbox map, int loaded, int total);

        void onAnimationLoadingFinish(WeatherMapbox map);

        void onAnimationStart(WeatherMapbox map);

        void onAnimationProgressChanged(WeatherMapbox map, ZonedDateTime date, int percent);

        void onAnimationStop(WeatherMapbox map);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded(WeatherMapbox map);
    }

    /** The map types, by index. */
    public static final String[] MAP_STYLES = {Style.MAPBOX_STREETS, Style.SATELLITE_STREETS, Style.DARK};
    /**
     * setupStyle creates this source and this layer; the layer draws, for each feature, the style
     * image named by its "id" property.
     */
    public static final String INFO_WINDOW_SOURCE_ID = "info_window_source";
    public static final String INFO_WINDOW_LAYER_ID = "info_window_layer";

    public final MapView mapView;
    public final MapboxMap map;
    public final Context context;
    public final OnMapLoadedListener loadListener;
    /**
     * Clicks reach these layer objects in list order. The pin layer is kept out of this list and
     * is handled separately.
     */
    public final List<MapboxLayer> layers = new ArrayList<>();
    public MapboxLayer markerLayer;
    public float opacity = 1f;

    /**
     * Records of the style layers added through addLayer(Layer, ...). They are only valid for the
     * current style, so setupStyle clears them.
     */
    private final List<MapboxLayerInfo> layerInfos = new ArrayList<>();
    private final List<Feature> infoWindows = new ArrayList<>();
    private SymbolManager symbolManager;
    private int mapType = defaultMapStyle();
    private AnimationListener animationListener;
    /**
     * The default number of milliseconds per frame, passed to Animation.start.
     */
    private int animationStep = 75;
    private Animation animation;

    public WeatherMapbox(MapView mapView, MapboxMap map, Context context, OnMapLoadedListener loadListener) {
        this.mapView = mapView;
        this.map = map;
        this.context = context;
        this.loadListener = loadListener;
        map.addOnCameraIdleListener(new WeatherMapCameraIdleListener(this));
        // The handler loops over a copy, so a layer's handler may add or remove layers during the
        // click. The first layer that returns true consumes the click, and the marker layer is
        // asked only after all the others decline.
        map.addOnMapClickListener(point -> {
            for (MapboxLayer layer : new ArrayList<>(layers)) {
                if (layer.onMapClick(point)) return true;
            }
            return markerLayer != null && markerLayer.onMapClick(point);
        });
        map.addOnMapLongClickListener(point -> {
            for (MapboxLayer layer : new ArrayList<>(layers)) {
                if (layer.onMapLongClick(point)) return true;
            }
            return markerLayer != null && markerLayer.onMapLongClick(point);
        });
        map.setStyle(MAP_STYLES[mapType], new WeatherMapStyleLoaded(this, 1));
    }

    public static int defaultMapStyle() {
        return 0;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        // The call is ignored if the type is already set or the index is outside MAP_STYLES. For
        // example, setMapType(3) with three styles changes nothing.
        if (mapType == this.mapType || mapType < 0 || mapType >= MAP_STYLES.length) return;
        this.mapType = mapType;
        map.setStyle(MAP_STYLES[mapType], new WeatherMapStyleLoaded(this, 0));
    }

    /** A new style holds none of the old one's images, sources or layers: each layer adds its own again. */
    public void setupStyle(Style style) {
        // A SymbolManager belongs to one style, so a new one and its listeners are made for each
        // style.
        symbolManager = new SymbolManager(mapView, map, style);
        symbolManager.addClickListener(new WeatherMapSymbolClickListener(this));
        symbolManager.addDragListener(new WeatherMapSymbolDragListener(this));
        style.addSource(new GeoJsonSource(INFO_WINDOW_SOURCE_ID));
        SymbolLayer infoWindowLayer = new SymbolLayer(INFO_WINDOW_LAYER_ID, INFO_WINDOW_SOURCE_ID);
        infoWindowLayer.setProperties(PropertyFactory.iconImage("{id}"), PropertyFactory.iconAnchor("bottom"),
                PropertyFactory.iconAllowOverlap(true));
        style.addLayer(infoWindowLayer);
        // The records and the shown callouts belonged to the previous style. They are dropped
        // after the info-window layer exists and before the layers refresh.
        layerInfos.clear();
        infoWindows.clear();
        // The loop runs over a copy in case a refresh changes the layers list.
        for (MapboxLayer layer : new ArrayList<>(layers)) {
            layer.refresh();
        }
    }

    // ---- Layers ---- //

    public <T extends MapboxLayer> T addLayer(Class<T> layerClass, MapboxLayerOptions options) {
        T layer;
        try {
            // This needs an accessible no-argument constructor. Reflection failures are rethrown
            // as IllegalArgumentException.
            layer = layerClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        // The layer is already in the list while its load runs.
        layers.add(layer);
        layer.load(context, this, options);
        return layer;
    }

    /** The pin layer is the one that symbol clicks reach last. */
    public <T extends MapboxLayer> T addPinLayer(Class<T> layerClass, MapboxLayerOptions options) {
        T layer = addLayer(layerClass, options);
        // Once out of layers, the pin layer is skipped by getLayersByType, prepareAnimation and
        // the click loops. invalidate unloads it on its own.
        layers.remove(layer);
        markerLayer = layer;
        return layer;
    }

    public void removeLayer(MapboxLayer layer) {
        // Only a layer found in the list is unloaded, so unloading twice or unloading the pin
        // layer does nothing here.
        if (layers.remove(layer)) layer.unload();
    }

    public <T extends MapboxLayer> List<T> getLayersByType(Class<T> layerClass) {
        List<T> found = new ArrayList<>();
        for (MapboxLayer layer : layers) {
            if (layerClass.isInstance(layer)) found.add(layerClass.cast(layer));
        }
        return found;
    }

    /** Adds a style layer below the first registered one of greater weight, else below the info windows. */
    public void addLayer(Layer layer, MapboxLayerType type, float weight) {
        // The work runs once the style has loaded, and the layer is recorded only after it has
        // been inserted.
        map.getStyle(style -> {
            String below = INFO_WINDOW_LAYER_ID;
            float belowWeight = Float.MAX_VALUE;
            // The code picks the smallest recorded weight that is strictly greater than the new
            // one, and skips records whose layer is no longer in the style. For example, with
            // weights 1, 5 and 9, a layer of weight 4 goes below the weight-5 layer. A layer of
            // weight 5 also goes below the weight-9 layer, which puts it above the existing 5. A
            // layer of weight 10 goes below the info windows.
            for (MapboxLayerInfo info : layerInfos) {
                if (info.weight > weight && info.weight < belowWeight && style.getLayer(info.layerId) != null) {
                    below = info.layerId;
                    belowWeight = info.weight;
                }
            }
            style.addLayerBelow(layer, below);
            layerInfos.add(new MapboxLayerInfo(layer, type, weight));
        });
    }

    public void removeLayer(Layer layer, MapboxLayerType type) {
        // The style removal waits for the style, but the record is dropped at once.
        map.getStyle(style -> style.removeLayer(layer));
        unregisterLayer(layer.getId(), type);
    }

    public void removeLayerWithId(String id) {
        map.getStyle(new LayerResetOnStyleLoaded(this, id, 0));
    }

    public void removeSourceWithId(String id) {
        map.getStyle(new SourceRemovalOnStyleLoaded(id, 0));
    }

    public void unregisterLayer(String id, MapboxLayerType type) {
        layerInfos.removeIf(info -> info.layerId.equals(id) && info.layerType == type);
    }

    public void unregisterLayersContaining(String id, MapboxLayerType type) {
        // This matches any id that contains the text, whereas unregisterLayer needs the exact id.
        // Both also need the same type.
        layerInfos.removeIf(info -> info.layerId.contains(id) && info.layerType == type);
    }

    /** Stops the animation and unloads every layer. */
    public void invalidate() {
        // The animation is stopped before its layers go. The loop works on a copy because
        // removeLayer changes the list.
        stopAnimation();
        for (MapboxLayer layer : new ArrayList<>(layers)) {
            removeLayer(layer);
        }
        if (markerLayer != null) {
            markerLayer.unload();
            markerLayer = null;
        }
    }

    public SymbolManager getSymbolManager() {
        return symbolManager;
    }

    public MapboxMap getMap() {
        return map;
    }

    // ---- Info windows ---- //

    /** Shows the feature's callout: its "id" property names the style image. */
    public void showInfoWindow(Feature feature) {
        // A feature with the same non-null id is replaced, so showing it again moves it to the
        // end. Features with a null id are never replaced.
        infoWindows.removeIf(shown -> shown.id() != null && shown.id().equals(feature.id()));
        infoWindows.add(feature);
        updateInfoWindows();
    }

    public boolean isInfoWindowVisible(long symbolId) {
        for (Feature feature : infoWindows) {
            // A callout matches when its symbol-id number property, read as a long, equals
            // symbolId. Features without that property never match.
            if (feature.hasProperty(MapboxLayer.SYMBOL_ID_PROPERTY)
                    && feature.getNumberProperty(MapboxLayer.SYMBOL_ID_PROPERTY).longValue() == symbolId) return true;
        }
        return false;
    }

    public void deselectMarkers() {
        infoWindows.clear();
        updateInfoWindows();
    }

    private void updateInfoWindows() {
        map.getStyle(style -> {
            GeoJsonSource source = style.getSourceAs(INFO_WINDOW_SOURCE_ID);
            // The source gets a copy of the list. Nothing is sent if the current style lacks the
            // source.
            if (source != null) source.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>(infoWindows)));
        });
    }

    // ---- Camera ---- //

    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    public Projection getProjection() {
        return map.getProjection();
    }

    public void moveCamera(LatLng target, float zoom) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    public void moveCamera(CameraUpdate update) {
        map.moveCamera(update);
    }

    public void animateCamera(LatLng target, float zoom) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    public void animateCamera(CameraUpdate update) {
        map.animateCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, MapboxMap.CancelableCallback callback) {
        map.animateCamera(update, durationMs, callback);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        map.setPadding(left, top, right, bottom);
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        map.getUiSettings().setScrollGesturesEnabled(enabled);
    }

    // ---- Animation ---- //

    public void setAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    /** Milliseconds a frame stays on show. */
    public void setAnimationStep(int step) {
        animationStep = step;
    }

    /** Takes the animation of the first animated layer and loads its frame times. */
    public void prepareAnimation() {
        // Any running animation is stopped before it is replaced. If no layer is animated,
        // animation stays null and the other animation methods do nothing.
        stopAnimation();
        animation = null;
        for (MapboxLayer layer : layers) {
            // Only the first animated layer in list order is used, and the pin layer is never
            // checked.
            if (layer instanceof MapboxAnimationLayer && ((MapboxAnimationLayer) layer).isAnimated()) {
                animation = ((MapboxAnimationLayer) layer).getAnimation();
                break;
            }
        }
        if (animation == null) return;
        // The listener is set before load, so the onAnimationLoaded callback reaches this map.
        animation.listener = this;
        if (animationListener != null) animationListener.onAnimationLoadingStart(this);
        animation.load();
    }

    public void startAnimation() {
        if (animation == null || animation.isRunning()) return;
        animation.start(animationStep);
        // isRunning is checked again after start, so the listener hears of a start only if
        // playback really began.
        if (animation.isRunning() && animationListener != null) animationListener.onAnimationStart(this);
    }

    public void stopAnimation() {
        // onAnimationStop is sent only when a running animation was stopped.
        if (animation == null || !animation.isRunning()) return;
        animation.stop();
        if (animationListener != null) animationListener.onAnimationStop(this);
    }

    public void pauseAnimation() {
        // Pausing does not tell the listener.
        if (animation != null) animation.pause();
    }

    public void setAnimationProgress(int percent) {
        if (animation != null) animation.setProgress(percent);
    }

    /**
     * This returns null until prepareAnimation has found an animation.
     */
    public ZonedDateTime getStartDate() {
        return animation == null ? null : animation.getStartDate();
    }

    public ZonedDateTime getEndDate() {
        return animation == null ? null : animation.getEndDate();
    }

    public ZonedDateTime getNowDate() {
        // This is the device clock, not a time from the animation.
        return ZonedDateTime.now();
    }

    @Override
    public void onAnimationLoaded(Animation animation) {
        if (animationListener != null) animationListener.onAnimationLoadingFinish(this);
    }

    @Override
    public void onAnimationFrame(Animation animation, ZonedDateTime date, int percent) {
        if (animationListener != null) animationListener.onAnimationProgressChanged(this, date, percent);
    }
}

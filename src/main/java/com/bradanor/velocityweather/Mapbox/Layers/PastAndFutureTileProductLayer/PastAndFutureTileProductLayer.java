/*
 * Weather map layer that shows the newest instance of a tiled product as a raster tile layer and,
 * when animated, plays WMS frames drawn from a past and a future product. onCreate reads the
 * options, builds the instance, tile and WMS loaders, and requests the newest instance;
 * InstanceLoadedCallback then swaps in a new tile source. For animation, prepareAnimation adds a
 * hidden image-source layer just above the tiles, updateFrame pushes each bitmap into it, and
 * stopAnimation shows the tile layer again and removes the animation layer. Opacity on both layers
 * is the layer opacity times the map layers opacity.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Map.Animation.Animation;
import com.bradanor.velocityweather.Map.Animation.WMSAnimation;
import com.bradanor.velocityweather.Map.Animation.WMSAnimationDelegate;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.CustomTileProductInstancesLoader;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLoader;
import com.bradanor.velocityweather.Map.PointQuery.PointQueryContract;
import com.bradanor.velocityweather.Map.PointQuery.TileProductPointQuery;
import com.bradanor.velocityweather.Mapbox.Layers.TileProductLayer.TileProductLayerOptions;
import com.bradanor.velocityweather.Mapbox.MapboxAnimationLayer;
import com.bradanor.velocityweather.Mapbox.MapboxHelper;
import com.bradanor.velocityweather.Mapbox.MapboxLayerOptions;
import com.bradanor.velocityweather.Mapbox.MapboxLayerType;
import com.bradanor.velocityweather.Mapbox.MbUtil;
import com.bradanor.velocityweather.Utilities.BitmapHelper;
import com.bradanor.velocityweather.Utilities.Log;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngQuad;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.ImageSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.List;
import java.util.concurrent.TimeUnit;

import styles.LayerFrameUpdateAction;

public class PastAndFutureTileProductLayer extends MapboxAnimationLayer
        implements
        WMSAnimationDelegate {

    protected String productName;
    protected String productCode;
    protected String productConfig;

    private static final String FORMAT_TILE_LAYER_ID = "%s_%s";
    private static final String FORMAT_TILE_SOURCE_ID = "%s_%s";

    /**
     * Two hours, 7200 seconds, ahead; passed to the future instances loader.
     */
    public final long futureWindowSeconds = TimeUnit.HOURS.toSeconds(2);
    /**
     * Negative, so the past loader looks 7200 seconds back.
     */
    public final long pastWindowSeconds = -TimeUnit.HOURS.toSeconds(2);

    public TileProductLoader tileLoader;
    public PastAndFutureProductWMSLoader wmsLoader;
    public PastAndFutureProductInstancesLoader instancesLoader;

    /**
     * Built in onCreate from the product code, e.g. code "abc" gives "tile_layer_abc" and
     * "tile_source_abc".
     */
    public String tileLayerId;
    public String tileSourceId;
    public int maxAge;
    public int instancesLimit;

    public LatLngQuad imageQuad;
    public Bitmap frameBitmap;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///// Public API
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public String getLayerId() {
        return tileLayerId;
    }

    public String getProductName() { return productName; }

    public String getProductCode() { return productCode; }

    public String getProductConfig() { return productConfig; }

    /**
     * Only updates the field; the loaders built in onCreate keep the value they were given.
     */
    public void setInstancesLimit(int instancesLimit) {
        this.instancesLimit = instancesLimit;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///// Animation
    ////////////////////////////////////////////////////////////////////////////////////////////////


    @Override
    public Animation getAnimation() {
        // A new WMSAnimation is built on each call, sharing this layer's WMS and instances
        // loaders.
        if (!animated) return null;
        return new WMSAnimation(timestep, getAlignedWMSMapRect(), this, wmsLoader, instancesLoader);
    }

    @Override
    public void prepareAnimation(MapHelper.WMSMapRect mapRect) {
        Log.v("wmsMapRect " + mapRect.frame.toString());

        // The quad and the blank bitmap must exist before addAnimationLayer runs, since it builds
        // the image source from them.
        imageQuad = MapboxHelper.getQuad(mapRect);
        frameBitmap = BitmapHelper.createBitmap(mapRect.imageWidth,mapRect.imageHeight, 0);

        getMapboxMap().getStyle(new TileLayerStyleLoadedAction(this, 0));
    }

    @Override
    public void WMSUpdated(@NonNull List<ProductInstance> WMSInstances, String forecastIssuedTime) {
    }

    @Override
    public void updateFrame(Animation animation, Bitmap frameBitmap) {
        // Frames that arrive once the layer has no map are dropped.
        if (getMapboxMap() == null) return;

        getMapboxMap().getStyle(new LayerFrameUpdateAction(this, frameBitmap, 2));
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void stopAnimation() {
        // Mode 0 makes the tile layer visible again, then the animation layer is removed; its
        // image source stays and is replaced the next time addAnimationLayer runs.
        getMapboxMap().getStyle(new LayerVisibilityStyleAction(getLayerId(), 0));

        weatherMap.removeLayerWithId("ID_ANIMATION_LAYER_ID");
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///// State call-backs
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(MapboxLayerOptions opts) {
        // opts must be a PastAndFutureTileProductLayerOptions.
        PastAndFutureTileProductLayerOptions layerOptions = Preconditions.checkInstanceOf(opts, PastAndFutureTileProductLayerOptions.class);

        TileProductLayerOptions pastOptions = layerOptions.pastOptions;
        TileProductLayerOptions futureOptions = layerOptions.futureOptions;

        // Animation flag, product identity, timestep and instance limit all come from pastOptions;
        // futureOptions contributes only its product code, and productConfig is shared by both
        // products.
        animated = pastOptions.animated;

        productName = pastOptions.productName;
        productCode = pastOptions.productCode;
        productConfig = pastOptions.productConfig;

        timestep = pastOptions.productTimestep;
        maxAge = layerOptions.getMaxAge();
        instancesLimit = layerOptions.pastOptions.instancesLimit;

        tileLayerId = String.format(FORMAT_TILE_LAYER_ID, "tile_layer", productCode);
        tileSourceId = String.format(FORMAT_TILE_SOURCE_ID, "tile_source", productCode);

        //////////////////////
        // Instances Loader
        //////////////////////
        CustomTileProductInstancesLoader pastLoader = new CustomTileProductInstancesLoader(productCode,
                productConfig,
                instancesLimit,
                maxAge,
                pastWindowSeconds);
        // Uses the future product code with the past product's config, limit and max age, over the
        // forward window.
        CustomTileProductInstancesLoader futureLoader = new CustomTileProductInstancesLoader(futureOptions.productCode,
                productConfig,
                instancesLimit,
                maxAge,
                futureWindowSeconds);
        instancesLoader = new PastAndFutureProductInstancesLoader(pastLoader, futureLoader);

        //////////////////////
        // tileLoader
        //////////////////////
        tileLoader = new TileProductLoader(productCode, productConfig);

        //////////////////////
        // WMS Animation Loader
        //////////////////////
        wmsLoader = new PastAndFutureProductWMSLoader(productCode, futureOptions.productCode, productConfig);

        //////////////////////
        // Update Layer
        //////////////////////
        updateProductInstances();
    }

    @Override
    public void onDestroy() {
        Log.v("onDestroy");
        // Cancelling before the loaders are nulled stops any pending work; onRefresh and
        // getPointQuery need these loaders and must not run after onDestroy.
        instancesLoader.cancel();

        instancesLoader = null;
        tileLoader = null;

        removeTileLayers();
    }

    @Override
    public void onRefresh() {
        updateProductInstances();
    }

    @Override
    public void onUpdateOpacity() {
        Log.v("opacity - " + getOpacity() + "mapOpacity - " + getMapLayersOpacity());

        // Mode 1 reapplies the combined opacity to the animation layer and the tile layer.
        getMapboxMap().getStyle(new TileLayerStyleLoadedAction(this, 1));
    }

    @Override
    public void getPointQuery(@NonNull LatLng coordinate, @NonNull PointQueryContract.Callback callback) {
        Preconditions.checkNotNull(coordinate, "coordiante cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");
        TileProductPointQuery wmsQuery = new TileProductPointQuery(productCode, productConfig);

        // Uses the timestamp and issued time stored by the last loaded instance, so the query
        // targets the tiles on screen.
        wmsQuery.forecastIssuedTime = tileLoader.getForecastIssuedTime();
        wmsQuery.timestamp = tileLoader.getTimestamp();

        wmsQuery.getPointQuery(MbUtil.toGm(coordinate), callback);
    }

    private void updateProductInstances() {
        Log.v("updateProductInstances");
        instancesLoader.requestNewestProductInstance(new InstanceLoadedCallback(this));
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///// Layer
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static void addTileLayer(PastAndFutureTileProductLayer layer, @NonNull TileSet tileSet, Style style) {

        // Tiles are 256 pixels square.
        RasterSource tileSource = new RasterSource(layer.tileSourceId, tileSet, 256);
        style.addSource(tileSource);

        RasterLayer tileLayer = new RasterLayer(layer.tileLayerId, layer.tileSourceId);
        // For example, layer opacity 0.8 and map layers opacity 0.5 give 0.4.
        float opacity = layer.getOpacity() * layer.getMapLayersOpacity();
        tileLayer.setProperties(PropertyFactory.rasterOpacity(opacity));
        // The source goes straight into the style, while the layer is placed through weatherMap at
        // this layer's zIndex.
        layer.weatherMap.addLayer(tileLayer, MapboxLayerType.FilledData, layer.zIndex);
    }

    public static void addAnimationLayer(PastAndFutureTileProductLayer layer, Style style) {
        ImageSource imageSource = (ImageSource) style.getSource("ID_ANIMATION_IMAGE_SRC");
        RasterLayer animationLayer = (RasterLayer) style.getLayer("ID_ANIMATION_LAYER_ID");

        // An existing layer and source with these ids are removed first, layer before source,
        // because the style does not accept duplicate ids or removing a source a layer still uses.
        if (animationLayer != null) layer.weatherMap.removeLayer(animationLayer, MapboxLayerType.FilledData);
        if (imageSource != null) style.removeSource(imageSource);

        style.addSource(new ImageSource("ID_ANIMATION_IMAGE_SRC", layer.imageQuad, layer.frameBitmap));
        animationLayer = new RasterLayer("ID_ANIMATION_LAYER_ID", "ID_ANIMATION_IMAGE_SRC");
        // Starts hidden; only frame updates put content into it.
        animationLayer.setProperties(PropertyFactory.visibility("none"),
                PropertyFactory.rasterOpacity(layer.getOpacity() * layer.getMapLayersOpacity()));
        // The extra 0.1 keeps the animation layer just above this layer's tiles.
        layer.weatherMap.addLayer(animationLayer, MapboxLayerType.FilledData, layer.zIndex + 0.1f);
    }

    public final void removeTileLayers() {
        // Layer before source, since a source cannot be removed while a layer uses it.
        weatherMap.removeLayerWithId(tileLayerId);
        weatherMap.removeSourceWithId(tileSourceId);
    }
}

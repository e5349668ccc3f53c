/*
 * Base class for map layers that share lifecycle, selection, opacity and camera plumbing. load
 * binds the context and map, copies z-index, opacity and type from the options, and then calls the
 * subclass's onCreate. Map clicks query rendered features for getLayerId() and route the first hit
 * through selectFeature to the onSelectMarker hook. unload clears the selection, calls onDestroy
 * and drops the map references. Methods that use mapboxMap directly therefore only work between
 * load and unload.
 */
package com.bradanor.velocityweather.Mapbox;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Map.PointQuery.PointQueryContract;
import com.bradanor.velocityweather.Utilities.Log;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MapboxLayer {

  public final static String LAYER_ID_PROPERTY = "LAYER_ID_PROPERTY";
  public final static String FEATURE_ID_PROPERTY = "id";
  public final static String SELECTED_PROPERTY = "selected";
  public final static String SYMBOL_ID_PROPERTY = "symbol_id";

  /**
   * Bounds used by the z-index range annotations in MapboxLayerOptions.
   */
  public static final int MIN_ZINDEX = 0;
  public static final int MAX_ZINDEX = 1000;

  protected WeatherMapbox weatherMap;
  protected HashMap<String, View> viewMap;
  protected MapboxLayerType layerType;


  private Context context;
  private MapboxMap mapboxMap;
  // 0 = created, 1 = loaded, 2 = unloaded
  int lifecycleState = 0;
  private float opacity = 1f;
  protected float zIndex = 0.5f;
  private boolean useInfoWindow = false;

  private Feature selectedFeature = null;
  private List markers = new ArrayList();

  public abstract String getLayerId();

  public Context getContext() {
    return context;
  }

  /**
   * The fields are set before onCreate so that subclass setup can already use getMapboxMap,
   * getContext and the option values. The layer counts as loaded only after onCreate returns.
   */
  public void load(Context context, WeatherMapbox map, MapboxLayerOptions options) {
    Log.v("load");
    this.context = context;
    this.weatherMap = map;
    this.mapboxMap = map.map;
    zIndex = options.getZIndex();
    opacity = options.getOpacity();
    layerType = options.getLayerType();
    onCreate(options);
    lifecycleState = 1;
  }

  public MapboxMap getMapboxMap() {
    return mapboxMap;
  }

  public abstract void onCreate(MapboxLayerOptions options);

  public abstract void onDestroy();

  /**
   * A second unload throws. An unload without a prior load is not rejected.
   */
  public void unload() {
    Log.v("unload");
    if (lifecycleState == 2)
      throw new RuntimeException("You can't remove layer again.");

    lifecycleState = 2;

    // The selection is cleared before onDestroy and before the references are nulled, so a
    // subclass's onDeselectMarker still runs against a live map.
    clearSelection();
    onDestroy();

    mapboxMap = null;
    context = null;
    weatherMap = null;
  }

  public Polyline addPolyline(PolylineOptions options) {
    return mapboxMap.addPolyline(options);
  }

  public boolean onTouch(View view, MotionEvent event) {return false;}
  /**
   * Converts the tap to screen pixels and queries only features rendered by this layer's id. The
   * first hit is selected and its hook result returned; no hit clears the selection and returns
   * false.
   */
  public boolean onMapClick(LatLng point) {
    List<Feature> features = getFeaturesForPoint(mapboxMap.getProjection().toScreenLocation(point));
    if (!features.isEmpty()) {
      return selectFeature(features.get(0));
    } else {
      clearSelection();
    }
    return false;
  }
  public boolean onMapLongClick(LatLng point) {
    return false;
  }

  /**
   * The selection is stored before the hook runs, so onSelectMarker can read getSelectedFeature.
   * The return value is whatever the hook reports.
   */
  public boolean selectFeature(Feature feature) {
    selectedFeature = feature;
    return onSelectMarker(feature);
  }

  /**
   * Clearing first fires onDeselectMarker while the feature is still selected; then the subclass
   * removes the feature's rendering.
   */
  public void removeMarker(@NonNull Feature feature) {
    if(isSelected(feature)) {
      clearSelection();
    }
    removeMarkerFromLayer(feature);
    markers.remove(feature);
  }
  public void removeMarkerFromLayer(@NonNull Feature feature) {}
  public Feature getSelectedFeature() {return selectedFeature;}

  /**
   * Uses Feature.equals, so an equal feature instance also counts as selected.
   */
  public boolean isSelected(Feature feature) {
    Feature selectedFeature = getSelectedFeature();
    if (selectedFeature != null) {
      return selectedFeature.equals(feature);
    }
    return false;
  }
  public MapboxLayerType getLayerType() {
    return layerType;
  }


  public void onInfoWindowClick(Feature marker, PointF startPoint, PointF releasePoint) {}

  public boolean onSelectMarker(@NonNull Symbol marker) {
    return false;
  }
  public boolean onSelectMarker(@NonNull Feature marker) {
    return false;
  }

  public void onDeselectMarker(@NonNull Feature marker) {}

  /**
   * Unlike clearSelection, this drops the selection without calling the onDeselectMarker hook.
   */
  public void deselectMarker() {
    Log.v("deselectMarker");
    if (hasSelection()) {
      selectedFeature = null;
    }
  }



  public void clearSelection() {
    if (hasSelection()) {
      onDeselectMarker(selectedFeature);
      selectedFeature = null;
    }
  }



  /**
   * Sets the selection without calling onSelectMarker.
   */
  public void selectMarker(@NonNull Feature marker) {
    Log.v("selectMarker");
    selectedFeature = marker;
  }

  public boolean hasSelection() {
    return selectedFeature != null;
  }



  public void onMarkerDragEnd(Symbol marker) {}

  public void onSelectPolygon(com.mapbox.mapboxsdk.annotations.Polygon polygon) {
  }

  public void onSelectPolyline(Polyline polyline) {
  }

  public void onCameraChange(CameraPosition position, Projection projection) {}

  public float getOpacity() {
    return opacity;
  }

  /**
   * The value is clamped before it is stored, for example 1.4 becomes 1 and -0.2 becomes 0.
   * Subclasses apply it in onUpdateOpacity.
   */
  public void setOpacity(@FloatRange(from = 0.0, to = 1.0) float opacity) {
    this.opacity = Math.max(0f, Math.min(1f, opacity));
    onUpdateOpacity();
  }

  public void onUpdateOpacity() {

  }

  public void refreshOpacity() {
    onUpdateOpacity();
  }

  /**
   * By default reports no data; layers that support point queries override this.
   */
  public void getPointQuery(@NonNull LatLng position, @NonNull PointQueryContract.Callback callback) {
    callback.onDataNotAvailable();
  }

  /**
   * The system display density, not this layer's own resources.
   */
  public float getScale() {
    return Resources.getSystem().getDisplayMetrics().density;
  }

  /**
   * The camera helpers do nothing once weatherMap is null, that is before load or after unload.
   */
  public void moveCamera(LatLng target, float zoom) {
    if(weatherMap != null)
      weatherMap.moveCamera(target, zoom);
  }

  public void moveCamera(CameraUpdate update) {
    if(weatherMap != null)
      weatherMap.moveCamera(update);
  }

  public void animateCamera(LatLng target, float zoom) {
    if(weatherMap != null)
      weatherMap.animateCamera(target, zoom);
  }

  public void animateCamera(CameraUpdate update) {
    if(weatherMap != null)
      weatherMap.animateCamera(update);
  }

  public void animateCamera(CameraUpdate update, int durationMs, MapboxMap.CancelableCallback callback) {
    if(weatherMap != null)
      weatherMap.animateCamera(update, durationMs, callback);
  }

  public List<Feature> getFeaturesForPoint(PointF mapPoint) {
    return mapboxMap.queryRenderedFeatures(mapPoint, getLayerId());
  }

  public VisibleRegion getVisibleRegion() {
    return getProjection().getVisibleRegion();
  }

  /**
   * Falls back to 1 when the layer is not attached to a map.
   */
  public float getMapLayersOpacity() {
    return weatherMap != null ? weatherMap.opacity : 1f;
  }

  public float getZIndex() {
    return zIndex;
  }
  public Projection getProjection() {
    return mapboxMap.getProjection();
  }
  public CameraPosition getCameraPosition() {
    return mapboxMap.getCameraPosition();
  }
  public LatLngBounds getVisibleRegionBounds() {
    return getVisibleRegion().latLngBounds;
  }
  /**
   * The camera zoom is truncated, for example 5.8 becomes 5, before snapping to tiles.
   */
  public LatLngBounds getAlignedVisibleRegion() {
    return MapboxHelper.getRoundedVisibleRegion(getVisibleRegionBounds(), (int) getCameraPosition().zoom);
  }
  public MapHelper.WMSMapRect getAlignedWMSMapRect() {
    return MapboxHelper.getRoundedVisibleWMSMapRect(getProjection(), (int) getCameraPosition().zoom);
  }
  public void onRefresh() {}
  public void refresh() {
    Log.v("refresh");
    onRefresh();
  }

public boolean isUseInfoWindow() {
  return useInfoWindow;
}
  public void setUseInfoWindow(boolean useInfoWindow) {
    this.useInfoWindow = useInfoWindow;
  }

  public static class SymbolGenerator {
    /**
     * Measures the view with no size limits so it takes its natural size, lays it out at the
     * origin and draws it onto a transparent ARGB bitmap. The view must measure to a non-zero
     * width and height, since Bitmap.createBitmap throws for a zero size.
     */
    public static Bitmap generate(@NonNull View view) {
      int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      view.measure(measureSpec, measureSpec);
      int measuredWidth = view.getMeasuredWidth();
      int measuredHeight = view.getMeasuredHeight();
      view.layout(0, 0, measuredWidth, measuredHeight);

      Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.TRANSPARENT);

      Canvas canvas = new Canvas(bitmap);
      view.draw(canvas);
      return bitmap;
    }
  }
}

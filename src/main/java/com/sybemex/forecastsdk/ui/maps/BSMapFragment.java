package com.sybemex.forecastsdk.ui.maps;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.Layers.PointQuery.PointQueryLayer;
import com.bradanor.velocityweather.Map.Layers.Sensors.Advanced.AdvancedSensorsLayer;
import com.bradanor.velocityweather.Map.Layers.Sensors.Advanced.AdvancedSensorsLayerOptions;
import com.bradanor.velocityweather.Map.PointQuery.PointQueryContract;
import com.bradanor.velocityweather.Map.PointQuery.TileProductPointQuery;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * The map screen on Google's map: the stations' models in the visible region, and the value of the
 * chosen overlay product under a tapped point. The camera and the product are the map settings'.
 */
public class BSMapFragment extends SimpleMapFragment implements GoogleMap.OnMapClickListener {
    /**
     * The point query pins draw above the stations.
     */
    private static final float SENSORS_Z_INDEX = 5f;
    private static final float POINT_QUERY_Z_INDEX = 10f;

    public AdvancedSensorsLayer sensorsLayer;
    public PointQueryLayer pointQueryLayer;
    public MapProductEntry product;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Without a view the fragment has gone, and nothing is added.
        if (getView() == null) return;
        SharedPreferences prefs = getContext().getSharedPreferences(MapboxController.MAP_CONFIGS_PREF, Context.MODE_PRIVATE);
        // Coordinates are stored as whole micro-degrees: 40000000 is 40.0°. The defaults are 40°,
        // -95° at zoom 3.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                prefs.getInt(MapboxController.LATITUDE_PREF_KEY, (int) (40 * 1E6)) * 1E-6,
                prefs.getInt(MapboxController.LONGITUDE_PREF_KEY, (int) (-95 * 1E6)) * 1E-6),
                prefs.getFloat(MapboxController.ZOOM_PREF_KEY, 3)));

        // The saved overlay, chosen as the Mapbox map chooses it; with no map the controller only records it.
        MapboxController settings = new MapboxController(getContext(), false);
        MapboxProductController products = new MapboxProductController(getContext());
        products.selectProduct(settings, settings.primaryMapProduct, null, 0, 100, false, false);
        // May be null; taps then do nothing.
        product = products.getDisplayedProduct();

        AdvancedSensorsLayerOptions sensorsOptions = new AdvancedSensorsLayerOptions();
        sensorsOptions.zIndex = SENSORS_Z_INDEX;
        sensorsLayer = mapView.addLayer(AdvancedSensorsLayer.class, sensorsOptions);
        LayerOptions pointQueryOptions = new LayerOptions();
        pointQueryOptions.zIndex = POINT_QUERY_Z_INDEX;
        pointQueryLayer = mapView.addLayer(PointQueryLayer.class, pointQueryOptions);
        googleMap.setOnMapClickListener(this);
        mapUpdated();
    }

    /** The overlay's value at the point, or "No data", in a pin there. */
    @Override
    public void onMapClick(LatLng point) {
        if (product == null) return;
        new TileProductPointQuery(product.code, product.config).getPointQuery(point, new PointQueryContract.Callback() {
            @Override
            public void onPointQueryLoaded(PointQuery pointQuery) {
                // The layer is null after onDestroyView, so a late reply is dropped.
                if (pointQueryLayer != null) pointQueryLayer.showPointQuery(point, pointQuery);
            }

            @Override
            public void onDataNotAvailable() {
                if (pointQueryLayer != null) pointQueryLayer.showPointQuery(point, null);
            }
        });
    }

    /** Called once the map shows its layers. */
    public void mapUpdated() {
    }

    @Override
    public void onDestroyView() {
        // Layers go before super.onDestroyView, while mapView still exists. The fields are nulled
        // so late callbacks skip them.
        if (mapView != null) mapView.removeLayers();
        sensorsLayer = null;
        pointQueryLayer = null;
        super.onDestroyView();
    }
}

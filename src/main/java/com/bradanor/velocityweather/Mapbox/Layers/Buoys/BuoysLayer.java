/*
 * Shows buoy observations on a Mapbox map through a clustered GeoJSON source and three symbol
 * layers: single buoys, cluster icons and cluster counts. onCreate starts loading the buoys and
 * sets up the layers once the style is ready, and onBuoysLoaded hands the list to a style callback
 * that updates the features. Tapping a buoy builds a callout bitmap from getInfoContents, stores
 * it in the style under a per-buoy image id and shows it through the weather map. buoysByFeature
 * holds the features currently published, and deselection or removal republishes its keys to the
 * source. onDestroy removes the layers, the source and any callout images.
 */
package com.bradanor.velocityweather.Mapbox.Layers.Buoys;

import helpers.ValueTextUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Map.Layers.Buoys.BuoysLayerContract;
import com.bradanor.velocityweather.Map.Layers.Buoys.BuoysLoader;
import com.bradanor.velocityweather.Mapbox.MapboxLayer;
import com.bradanor.velocityweather.Mapbox.MapboxLayerOptions;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.mapbox.android.telemetry.MarkerIconUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.WeatherTextUtils;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A layer that displays a list of Buoys
 */
public final class BuoysLayer extends MapboxLayer implements BuoysLayerContract.LoadBuoysCallback {

    public void setOnBuoyClickListener(@NonNull OnBuoyClickListener listener) {
        buoyClickListener = listener;
    }

    /**
     * A listener for buoy clicks
     */
    public interface OnBuoyClickListener {
        /**
         * Called when a buoy is tapped
         */
        void onClick(Buoy buoy, boolean isSelected);
    }

    private static final String BUOY_ICON_ID = "BUOY_ICON_ID";
    private static final String BUOY_SOURCE_ID = "buoy_source";
    private static final String BUOY_UNCLUSTERED_LAYER_ID = "buoy_unclustered_layer";
    private static final String BUOY_CLUSTERED_LAYER_ID = "buoy_clustered_layer";
    private static final String BUOY_COUNT_LAYER_ID = "buoy_count_layer";
    /**
     * The braces follow Mapbox token syntax, so the unclustered layer reads each icon name from
     * the feature property with this name rather than using a fixed image.
     */
    private static final String BUOY_ICON_ID_PROPERTY = "{BUOY_ICON_ID_PROPERTY}";
    /**
     * A callout image id is this prefix plus the buoy identifier, for example identifier "B7"
     * gives "buoy_callout_image_B7".
     */
    private static final String CALLOUT_IMAGE_PREFIX = "buoy_callout_image_";

    /**
     * Maps each published feature to its buoy. The key set is what gets pushed back into the
     * source, so an entry removed here disappears from the map at the next republish.
     */
    public final ConcurrentHashMap<Feature, Buoy> buoysByFeature = new ConcurrentHashMap<>();

    /**
     * Last list passed to onBuoysLoaded; it stays null until the first load.
     */
    public List<Buoy> buoys;
    public OnBuoyClickListener buoyClickListener;
    public GeoJsonSource buoySource;
    public String selectedBuoyId;
    /**
     * Set by addBuoyLayers and used by onSelectMarker and onDestroy to manage callout images, so
     * those calls rely on the layer setup having run.
     */
    public Style style;

    public BuoysLayer() {}

    @Override
    public String getLayerId() {
        return BuoysLayer.BUOY_UNCLUSTERED_LAYER_ID;
    }

    @NonNull
    public List<Buoy> getBuoys() {
        // Callers get a read-only view, or an empty list before any load, so they never see null.
        return buoys != null ? Collections.unmodifiableList(buoys) : Collections.<Buoy>emptyList();
    }

    /**
     * Builds the callout view with the defaults "Buoy" and "No data" and hides both image views.
     * When a buoy is given, the subtitle becomes a coordinate line followed by one new line for
     * each measurement that is not null, in a fixed order.
     */
    @NonNull
    public View getInfoContents(@NonNull Context context, @Nullable Buoy buoy) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.wm_mapbox_info_window_layout, null);

        TextView titleTextView = view.findViewById(R.id.wm_infoWindow_TextView_title);
        TextView subtitleTextView = view.findViewById(R.id.wm_infoWindow_TextView_subtitle);
        ImageView weatherImageView = view.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        ImageView arrowImageView = view.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

        titleTextView.setText("Buoy");
        subtitleTextView.setText("No data");

        weatherImageView.setVisibility(View.GONE);
        arrowImageView.setVisibility(View.GONE);

        if (buoy != null) {
            // Locale.US keeps a decimal point whatever the device locale, for example latitude
            // 12.3456 and longitude -67.891 give "Coordinate [12.35, -67.89]".
            String buoyInfo = "Coordinate " + String.format(Locale.US, "[%.2f, %.2f]",
                    buoy.coordinate.latitude, buoy.coordinate.longitude);

            if (buoy.temperature != null) {
                // Temperature, wind, wave height and water temperature are passed with both a
                // metric and an imperial unit; wave period and pressure go through ValueTextUtils
                // without units.
                buoyInfo = WeatherTextUtils.appendValue(buoy.temperature, Units.Celsius, Units.Fahrenheit, WeatherTextUtils.newBuilder(buoyInfo, "\nTemperature "));
            }

            if (buoy.windSpeed != null) {
                buoyInfo = WeatherTextUtils.appendValue(buoy.windSpeed, Units.MeterPerSecond, Units.MilePerHour, WeatherTextUtils.newBuilder(buoyInfo, "\nWind "));
            }

            if (buoy.waveHeight != null) {
                buoyInfo = WeatherTextUtils.appendValue(buoy.waveHeight, Units.Meter, Units.Foot, WeatherTextUtils.newBuilder(buoyInfo, "\nWaves height "));
            }

            if (buoy.waveDomPeriod != null) {
                buoyInfo = ValueTextUtils.appendValue(buoy.waveDomPeriod, WeatherTextUtils.newBuilder(buoyInfo, "\nWave Dom Period "));
            }

            if (buoy.waterTemperature != null) {
                buoyInfo = WeatherTextUtils.appendValue(buoy.waterTemperature, Units.Celsius, Units.Fahrenheit, WeatherTextUtils.newBuilder(buoyInfo, "\nWater Temperature "));
            }

            if (buoy.pressure != null) {
                buoyInfo = ValueTextUtils.appendValue(buoy.pressure, WeatherTextUtils.newBuilder(buoyInfo, "\nPressure "));
            }

            subtitleTextView.setText(buoyInfo);
        }

        return view;
    }

    @Override
    public void onBuoysLoaded(@NonNull List<Buoy> buoys) {
        // The list is stored before the style request, so getBuoys already returns it while the
        // feature update waits for the style.
        this.buoys = buoys;

        getMapboxMap().getStyle(new layersupport.BuoyFeaturesUpdateAction(this, buoys, 0));
    }

    @Override
    public void onCreate(MapboxLayerOptions options) {
        // The options must be a BuoysLayerOptions; the options object is not used beyond this
        // check.
        Preconditions.checkInstanceOf(options, BuoysLayerOptions.class);

        new BuoysLoader().getBuoys(this);
        // Loading and layer setup are both started here. The layer setup runs through a style
        // callback rather than directly, because the style may not be loaded yet.
        getMapboxMap().getStyle(new layersupport.LayerSetupAction(this, 0));
    }

    @Override
    public void onDataNotAvailable() {

    }

    @Override
    public void onDeselectMarker(@NonNull Feature feature) {
        // Restores the source to every known feature. With no source, either before setup or after
        // onDestroy, the call does nothing.
        if (buoySource != null) {
            buoySource.setGeoJson(FeatureCollection.fromFeatures(
                    new ArrayList<>(buoysByFeature.keySet())));
        }
    }

    @Override
    public void onDestroy() {
        // Layers and the source go through weatherMap, so its own records are updated as well as
        // the style; buoySource is then cleared so later republish calls become no-ops.
        weatherMap.removeLayerWithId(BUOY_UNCLUSTERED_LAYER_ID);
        weatherMap.removeLayerWithId(BUOY_CLUSTERED_LAYER_ID);
        weatherMap.removeLayerWithId(BUOY_COUNT_LAYER_ID);
        weatherMap.removeSourceWithId(BUOY_SOURCE_ID);
        buoySource = null;
        buoysByFeature.clear();

        // The callout image of every buoy that was selected is removed.
        for (Buoy buoy : getBuoys()) {
            String calloutImageId = String.format("%s%s", CALLOUT_IMAGE_PREFIX, buoy.identifier);

            if (style.getImage(calloutImageId) != null) {
                style.removeImage(calloutImageId);
            }
        }
    }

    @Override
    public boolean onSelectMarker(@NonNull Feature feature) {
        // With info windows turned off, a tap does nothing here, but it is still reported as
        // handled.
        if (isUseInfoWindow()) {
            // selectedBuoyId is cleared on every tap and set again only when the callout image has
            // to be built, so a tap on a buoy whose image is already cached leaves it null.
            selectedBuoyId = null;
            String calloutImageId = String.format("%s%s", CALLOUT_IMAGE_PREFIX, feature.id());

            // Each callout bitmap is built once per feature id and then reused from the style.
            if (style.getImage(calloutImageId) == null) {
                Buoy buoy = null;

                for (Buoy candidate : buoysByFeature.values()) {
                    if (feature.id().equals(candidate.identifier)) {
                        selectedBuoyId = candidate.identifier;
                        buoy = candidate;
                        break;
                    }
                }

                // If no buoy matches the feature id, buoy stays null and the callout shows the "No
                // data" defaults.
                Bitmap bitmap = SymbolGenerator.generate(getInfoContents(getContext(), buoy));

                style.addImage(calloutImageId, bitmap);
            }

            // The callout feature keeps the tapped geometry and id, and its "id" property holds
            // the image name for the info window to draw.
            Feature calloutFeature = Feature.fromGeometry(feature.geometry(), null, feature.id());
            calloutFeature.addBooleanProperty("selected", true);
            calloutFeature.addStringProperty("id", calloutImageId);
            weatherMap.showInfoWindow(calloutFeature);
        }

        return true;
    }

    @Override
    public void removeMarkerFromLayer(@NonNull Feature feature) {
        // Unknown features are ignored, and the source is republished only when something was
        // actually removed.
        if (buoysByFeature.containsKey(feature)) {
            buoysByFeature.remove(feature);

            if (buoySource != null) {
                buoySource.setGeoJson(FeatureCollection.fromFeatures(
                        new ArrayList<>(buoysByFeature.keySet())));
            }
        }
    }

    /**
     * Static so it can run from a style callback. It registers the buoy icon, stores the style on
     * the layer and reuses an existing source with the same id so a second setup does not add a
     * duplicate.
     */
    public static void addBuoyLayers(BuoysLayer layer, Style style) {
        Bitmap bitmap = MarkerIconUtils.buoyIcon(1, layer.getContext());
        style.addImage(BUOY_ICON_ID, bitmap);
        layer.style = style;
        layer.buoySource = style.getSourceAs(BUOY_SOURCE_ID);
        if (layer.buoySource == null) {
            // Points are clustered up to zoom 14 with radius 50; past that zoom every buoy is
            // drawn on its own.
            layer.buoySource = new GeoJsonSource(BUOY_SOURCE_ID,
                    new GeoJsonOptions()
                            .withCluster(true)
                            .withClusterMaxZoom( 14)
                            .withClusterRadius(50));
            style.addSource(layer.buoySource);
        }
        Layer unclusteredLayer = new SymbolLayer(BUOY_UNCLUSTERED_LAYER_ID, BUOY_SOURCE_ID);
        unclusteredLayer.setProperties(
                PropertyFactory.iconImage(BUOY_ICON_ID_PROPERTY),
                PropertyFactory.iconSize(1.1f),
                PropertyFactory.iconAnchor("center"),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true));
        SymbolLayer clusteredLayer = new SymbolLayer(BUOY_CLUSTERED_LAYER_ID, BUOY_SOURCE_ID);
        clusteredLayer.setProperties(
                PropertyFactory.iconImage(BUOY_ICON_ID),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconSize(1.1f));
        // Only cluster features carry point_count, so this layer draws cluster icons and never
        // single buoys.
        clusteredLayer.setFilter(Expression.has("point_count"));
        Layer pointCountLayer = new SymbolLayer(BUOY_COUNT_LAYER_ID, BUOY_SOURCE_ID);
        // The count text is offset from the anchor so it sits beside the cluster icon rather than
        // over its centre.
        pointCountLayer.setProperties(
                PropertyFactory.textField(Expression.toString(Expression.get("point_count"))),
                PropertyFactory.textSize(16.0F),
                PropertyFactory.textOffset(new Float[]{0.5F, 0.9F}),
                PropertyFactory.textColor(Color.BLACK),
                PropertyFactory.textIgnorePlacement(true),
                PropertyFactory.textAllowOverlap(true));

        // The small z offsets stack the layers in order, for example zIndex 5 gives 5, 5.1 and
        // 5.11, so the count text draws above the cluster icons, which draw above the single
        // buoys.
        layer.weatherMap.addLayer(unclusteredLayer, layer.layerType, layer.zIndex);
        layer.weatherMap.addLayer(clusteredLayer, layer.layerType, layer.zIndex + 0.1f);
        layer.weatherMap.addLayer(pointCountLayer, layer.layerType, layer.zIndex + 0.11f);
    }
}

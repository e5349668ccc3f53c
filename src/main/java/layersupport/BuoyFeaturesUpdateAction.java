/*
 * When the style is loaded, rebuilds the buoys layer's feature-to-buoy map from the given list,
 * then sends every mapped feature to the layer's GeoJSON source. Each feature uses the buoy's
 * identifier as its feature id and carries one fixed icon property.
 */
package layersupport;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Mapbox.Layers.Buoys.BuoysLayer;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * Style work keyed by id; 0 puts one feature per buoy (at its coordinate, with its id and its icon)
 * into the buoys layer's source.
 */
public final class BuoyFeaturesUpdateAction implements Style.OnStyleLoaded {
    private final BuoysLayer layer;
    private final List<Buoy> buoys;
    private final int id;

    public BuoyFeaturesUpdateAction(BuoysLayer layer, List<Buoy> buoys, int id) {
        this.layer = layer;
        this.buoys = buoys;
        this.id = id;
    }

    @Override
    public void onStyleLoaded(Style style) {
        if (id != 0) return;
        // Clearing first drops buoys from an earlier update, so the source ends up holding only
        // this list.
        layer.buoysByFeature.clear();
        for (Buoy buoy : buoys) {
            // Point.fromLngLat takes longitude first, which is the reverse of the coordinate's
            // usual latitude-first order.
            Feature feature = Feature.fromGeometry(Point.fromLngLat(buoy.coordinate.longitude, buoy.coordinate.latitude),
                    null, buoy.identifier);
            feature.addStringProperty("BUOY_ICON_ID_PROPERTY", "BUOY_ICON_ID");
            layer.buoysByFeature.put(feature, buoy);
        }
        // Without a source, the map is still rebuilt, but nothing is sent to the map.
        if (layer.buoySource != null) {
            layer.buoySource.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>(layer.buoysByFeature.keySet())));
        }
    }
}

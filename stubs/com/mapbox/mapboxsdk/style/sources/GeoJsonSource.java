package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mapbox Maps SDK's GeoJSON source: its options and features, in memory. */
public class GeoJsonSource extends Source {
    public final GeoJsonOptions options;
    private List<Feature> features = new ArrayList<>();

    public GeoJsonSource(String id) {
        this(id, new GeoJsonOptions());
    }

    public GeoJsonSource(String id, GeoJsonOptions options) {
        super(id);
        this.options = options;
    }

    public void setGeoJson(FeatureCollection collection) {
        features = new ArrayList<>(collection.features());
    }

    /** The features that pass the filter (all with a null filter). */
    public List<Feature> querySourceFeatures(Expression filter) {
        // Searches every feature held here; the SDK searches only loaded tiles.
        List<Feature> found = new ArrayList<>();
        for (Feature feature : features) {
            if (filter == null || Boolean.TRUE.equals(filter.evaluate(feature))) {
                found.add(feature);
            }
        }
        return found;
    }
}

package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mapbox Maps SDK's style: its images, sources and layers (bottom first), kept in
 * memory so that the layer code runs and can be checked.
 */
public class Style {
    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }

    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";
    public static final String SATELLITE_STREETS = "mapbox://styles/mapbox/satellite-streets-v11";
    public static final String DARK = "mapbox://styles/mapbox/dark-v10";

    private final String uri;
    private final Map<String, Bitmap> images = new HashMap<>();
    private final List<Source> sources = new ArrayList<>();
    private final List<Layer> layers = new ArrayList<>();

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() { return uri; }

    public void addImage(String name, Bitmap image) { images.put(name, image); }

    public Bitmap getImage(String name) { return images.get(name); }

    public void removeImage(String name) { images.remove(name); }

    public List<Layer> getLayers() { return new ArrayList<>(layers); }

    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) return layer;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String id) { return (T) getLayer(id); }

    public void addLayer(Layer layer) { addLayerAt(layer, layers.size()); }

    public void addLayerBelow(Layer layer, String below) { addLayerAt(layer, layers.indexOf(getLayer(below))); }

    /**
     * The SDK throws CannotAddLayerException for a duplicate id; this stub throws
     * IllegalStateException instead, so code catching the SDK's type would miss it.
     */
    public void addLayerAt(Layer layer, int index) {
        if (getLayer(layer.getId()) != null) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.add(index < 0 ? layers.size() : index, layer);
    }

    public boolean removeLayer(Layer layer) { return layers.remove(layer); }

    public List<Source> getSources() { return new ArrayList<>(sources); }

    public Source getSource(String id) {
        for (Source source : sources) {
            if (source.getId().equals(id)) return source;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) { return (T) getSource(id); }

    /**
     * As with layers, the SDK throws CannotAddSourceException for a duplicate id, not
     * IllegalStateException.
     */
    public void addSource(Source source) {
        if (getSource(source.getId()) != null) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.add(source);
    }

    public boolean removeSource(Source source) { return sources.remove(source); }
}

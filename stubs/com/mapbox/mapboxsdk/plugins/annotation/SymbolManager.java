package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox annotation plugin's symbol manager: it keeps the symbols on the map
 * view (which draws them) and the listeners; a symbol click reaches the click listeners.
 */
public class SymbolManager {
    private final MapView mapView;
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
    private final List<OnSymbolDragListener> dragListeners = new ArrayList<>();
    private long nextId;

    /**
     * Map and style go unused here; the plugin adds its source and layer to the style.
     */
    public SymbolManager(MapView mapView, MapboxMap map, Style style) {
        this.mapView = mapView;
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = new Symbol(nextId++, options);
        mapView.symbols.add(symbol);
        mapView.invalidate();
        return symbol;
    }

    public void delete(Symbol symbol) {
        mapView.symbols.remove(symbol);
        mapView.invalidate();
    }

    public List<Symbol> getAnnotations() { return new ArrayList<>(mapView.symbols); }

    public void addClickListener(OnSymbolClickListener listener) { clickListeners.add(listener); }

    public void addDragListener(OnSymbolDragListener listener) { dragListeners.add(listener); }

    /** What the renderer does when a symbol is tapped. */
    public boolean click(Symbol symbol) {
        for (OnSymbolClickListener listener : clickListeners) {
            if (listener.onAnnotationClick(symbol)) return true;
        }
        return false;
    }
}

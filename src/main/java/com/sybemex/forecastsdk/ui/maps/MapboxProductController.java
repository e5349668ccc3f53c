package com.sybemex.forecastsdk.ui.maps;

import android.content.Context;
import android.os.Bundle;

import com.bradanor.velocityweather.Mapbox.Layers.Buoys.BuoysLayer;
import com.bradanor.velocityweather.Mapbox.Layers.Buoys.BuoysLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.PastAndFutureTileProductLayer;
import com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.PastAndFutureTileProductLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.TileProductLayer.TileProductLayerOptions;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;

import java.util.Arrays;

/**
 * The map's products: the overlays (one shown at a time, with past frames and a forecast) and the
 * severe products (any number: the buoys), by id; it puts the chosen ones on the map.
 */
public class MapboxProductController {
    /** Frames an overlay loads each way, and the overlay and buoys z-order. */
    private static final int INSTANCES_LIMIT = 12;
    /**
     * Severe products (10) draw above the overlay (1).
     */
    private static final float OVERLAY_Z_INDEX = 1f;
    private static final float SEVERE_Z_INDEX = 10f;
    /** Severe product ids follow the overlays' so that one id names one product. */
    private static final int SEVERE_BASE_ID = 100;
    private static final String BUOYS = "Buoys";

    /**
     * Each entry's id must equal its index here, because lookups use the id as the array index.
     */
    private static final MapProductEntry[] OVERLAYS = {
            new MapProductEntry(0, "Radar", "radar", "radar-future", "standard", 10),
    };

    private final Context context;
    /**
     * -1 means no overlay is chosen, and getDisplayedProduct then returns null.
     */
    private int selectedOverlay = -1;
    private int[] selectedSevere = new int[0];
    /**
     * This is a percentage: the default 15 gives an opacity of 0.85.
     */
    private int transparency = 15;

    public MapboxProductController(Context context) {
        this.context = context;
    }

    public Bundle buildBundleForMapLayersActivity() {
        Bundle bundle = new Bundle();
        String[] names = new String[OVERLAYS.length];
        for (int i = 0; i < names.length; i++) names[i] = OVERLAYS[i].name;
        bundle.putStringArray("overlayNames", names);
        bundle.putStringArray("severeNames", new String[]{BUOYS});
        // The current choice is passed under the controller's preference keys.
        bundle.putInt(MapboxController.SELECTED_OVERLAY_PREF_KEY, selectedOverlay);
        bundle.putIntArray(MapboxController.SELECTED_SEVERE_ARRAY_PREF_KEY, selectedSevere);
        return bundle;
    }

    public MapProductEntry getDisplayedProduct() {
        // An out-of-range id gives null rather than an exception.
        return selectedOverlay >= 0 && selectedOverlay < OVERLAYS.length ? OVERLAYS[selectedOverlay] : null;
    }

    /** The catalogue is fixed, so there is no configuration to fetch again. */
    public void updateProductConfig() {
    }

    /** An empty or unknown name gives the first overlay, which the map shows until one is chosen. */
    public int getPrimaryProductIDForName(String name) {
        for (MapProductEntry entry : OVERLAYS) {
            if (entry.name.equals(name)) return entry.id;
        }
        return 0;
    }

    public int getSecondaryProductIDForName(String name) {
        // Buoys is the only severe product; any other name gives -1.
        return BUOYS.equals(name) ? SEVERE_BASE_ID : -1;
    }

    /** The severe products shown before the user has chosen any. */
    public int[] getEnabledSevere() {
        return new int[]{SEVERE_BASE_ID};
    }

    /** The ids that name a severe product. */
    public int[] getEnabledAndNotSwitchableSevere(int[] ids) {
        // Unknown ids are dropped, while order and duplicates are kept.
        return Arrays.stream(ids).filter(id -> id == SEVERE_BASE_ID).toArray();
    }

    public String getProductNameForID(int id) {
        return id == SEVERE_BASE_ID ? BUOYS : id >= 0 && id < OVERLAYS.length ? OVERLAYS[id].name : null;
    }

    public String getProductCodeForID(int id) {
        return id == SEVERE_BASE_ID ? "buoys" : id >= 0 && id < OVERLAYS.length ? OVERLAYS[id].code : null;
    }

    /** Puts the overlay and the severe products on the controller's map, and takes off the others. */
    public void selectProduct(MapboxController controller, int primary, int[] secondary, int transparency,
                              int resolutionBias, boolean reloadProducts, boolean reloadMap) {
        selectedOverlay = primary;
        // A null selection is stored as empty, so the streams below never see null.
        selectedSevere = secondary == null ? new int[0] : secondary;
        this.transparency = transparency;
        WeatherMapbox map = controller.getMap();
        // The choice is stored even without a map, so updateSelectedProduct can apply it once the
        // map exists.
        if (map == null) return;

        MapProductEntry overlay = getDisplayedProduct();
        // Transparency percent becomes opacity: 0 gives 1, 15 gives 0.85, and 100 gives 0.
        float opacity = 1f - transparency / 100f;
        for (PastAndFutureTileProductLayer layer : map.getLayersByType(PastAndFutureTileProductLayer.class)) {
            // An existing overlay layer of the chosen product is kept with only its opacity
            // changed, which avoids reloading its frames. It is removed on reload, when no overlay
            // is chosen, or when it shows another product.
            if (reloadProducts || overlay == null || !layer.getProductCode().equals(overlay.code)) {
                map.removeLayer(layer);
            } else {
                layer.setOpacity(opacity);
            }
        }
        // Layers are queried again after the removals, so a new overlay is added only when none is
        // left, and at most one is on the map.
        if (overlay != null && map.getLayersByType(PastAndFutureTileProductLayer.class).isEmpty()) {
            // The past and future halves share name, config, step and frame limit, and differ only
            // in product code.
            TileProductLayerOptions past = new TileProductLayerOptions(overlay.name, overlay.code, overlay.config,
                    overlay.stepMinutes, INSTANCES_LIMIT);
            TileProductLayerOptions future = new TileProductLayerOptions(overlay.name, overlay.futureCode, overlay.config,
                    overlay.stepMinutes, INSTANCES_LIMIT);
            map.addLayer(PastAndFutureTileProductLayer.class,
                    new PastAndFutureTileProductLayerOptions(past, future).opacity(opacity).zIndex(OVERLAY_Z_INDEX));
        }

        boolean buoys = Arrays.stream(selectedSevere).anyMatch(id -> id == SEVERE_BASE_ID);
        for (BuoysLayer layer : map.getLayersByType(BuoysLayer.class)) {
            // Buoys come off when deselected or on reload, and are added back below if still
            // selected.
            if (!buoys || reloadProducts) map.removeLayer(layer);
        }
        if (buoys && map.getLayersByType(BuoysLayer.class).isEmpty()) {
            map.addLayer(BuoysLayer.class, new BuoysLayerOptions().zIndex(SEVERE_Z_INDEX)).setUseInfoWindow(true);
        }
    }

    public void updateSelectedProduct(MapboxController controller, boolean reload) {
        // This reapplies the stored choice with the stored transparency.
        selectProduct(controller, selectedOverlay, selectedSevere, transparency, 100, reload, false);
    }
}

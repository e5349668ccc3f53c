/*
 * Draws location pins on a Mapbox weather map as symbols from a SymbolManager. onCreate registers
 * one coloured icon per pin style, createMarker places a symbol with that icon and the place's
 * name, and removeMarker deletes the symbol together with its stored feature. Info-window views
 * are built for a place pin or a push message. Taps and long presses on the map or a marker go to
 * the listener. The symbol manager and listener must be set before markers are made or taps
 * arrive.
 */
package com.sybemex.forecastsdk.ui.maps.mapboxpins;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Mapbox.MapboxLayer;
import com.bradanor.velocityweather.Mapbox.MapboxLayerOptions;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.BitmapHelper;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.sybemex.forecastsdk.ui.maps.AdvancedMapboxFragment;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The location pins: one symbol per pin with its style's icon and the place's name, the callout
 * views of a pin and of a push message, and the taps on the map passed to the listener.
 */
public class MetarPinsLayer extends MapboxLayer {
    /**
     * An icon's name is this prefix plus the style name, such as METAR_PIN_PUSH, and createMarker
     * builds the same name.
     */
    public static final String PIN_IMAGE_PREFIX = "METAR_PIN_";
    /** Pin colours by style: saved place, temporary, device, push. */
    private static final int[] PIN_COLORS = {Color.rgb(25, 90, 200), Color.rgb(120, 120, 120),
            Color.rgb(30, 160, 60), Color.rgb(210, 40, 40)};

    /**
     * Features stored by symbol id; removeMarker drops a feature together with its symbol.
     */
    private final Map<Long, Feature> symbolFeatures = new HashMap<>();
    private SymbolManager symbolManager;
    private MetarPinsLayerListener listener;
    public AdvancedMapboxFragment mapFragment;

    @Override
    public String getLayerId() {
        return "metar_pins_layer";
    }

    @Override
    public void onCreate(MapboxLayerOptions options) {
        getMapboxMap().getStyle(style -> {
            for (PlacePin.PinStyle pinStyle : PlacePin.PinStyle.values()) {
                // Colours are picked by ordinal, so their order must match PinStyle's order: four
                // colours for four styles.
                style.addImage(PIN_IMAGE_PREFIX + pinStyle.name(), BitmapHelper.createBitmap(24, 24, PIN_COLORS[pinStyle.ordinal()]));
            }
        });
    }

    @Override
    public void onDestroy() {
        hideAllInfoWindows();
        symbolFeatures.clear();
    }

    public void setMapFragment(AdvancedMapboxFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public void setSymbolManager(SymbolManager symbolManager) {
        this.symbolManager = symbolManager;
    }

    public void setListener(MetarPinsLayerListener listener) {
        this.listener = listener;
    }

    public Symbol createMarker(Context context, MetarPinsLayer layer, PlacePin pin) {
        return symbolManager.create(new SymbolOptions()
                .withLatLng(new LatLng(pin.loc.getLatitude(), pin.loc.getLongitude()))
                .withIconImage(PIN_IMAGE_PREFIX + pin.style.name())
                .withTextField(pin.loc.getNickName()));
    }

    public void removeMarker(Symbol marker) {
        // A null marker is ignored.
        if (marker == null) return;
        symbolManager.delete(marker);
        symbolFeatures.remove(marker.getId());
    }

    /** Whether the symbol is the pin of the push message. */
    public boolean checkPushPinOnMap(Symbol marker, String pushText) {
        // Matches by the symbol's text field; a null or empty push text never matches.
        return pushText != null && !pushText.isEmpty() && pushText.equals(marker.getTextField());
    }

    public View getPushInfoWindow(Context context, Symbol marker, String pushText) {
        return infoWindow(context, "Alert", pushText);
    }

    /** The place's name over its alert count, or its coordinates when it has no alerts. */
    public View getInfoWindow(Context context, Symbol marker) {
        // The listener has to be a MapboxPinController here; a symbol without a pin gets no info
        // window.
        PlacePin pin = ((MapboxPinController) listener).getPin(marker);
        if (pin == null) return null;
        int alerts = pin.loc.getAlerts() == null ? 0 : pin.loc.getAlerts().size();
        // One alert reads "1 alert" and three read "3 alerts"; with none, the coordinates show to
        // two decimals, for example "51.51, -0.13".
        return infoWindow(context, pin.loc.getNickName(), alerts > 0 ? alerts + (alerts == 1 ? " alert" : " alerts")
                : String.format(Locale.US, "%.2f, %.2f", pin.loc.getLatitude(), pin.loc.getLongitude()));
    }

    private View infoWindow(Context context, String title, String subtitle) {
        // Inflated without a parent; both image views are hidden so that only the title and
        // subtitle show.
        View view = LayoutInflater.from(context).inflate(R.layout.wm_mapbox_info_window_layout, null);
        ((TextView) view.findViewById(R.id.wm_infoWindow_TextView_title)).setText(title);
        ((TextView) view.findViewById(R.id.wm_infoWindow_TextView_subtitle)).setText(subtitle);
        view.findViewById(R.id.wm_infoWindow_ImageView_weatherImage).setVisibility(View.GONE);
        view.findViewById(R.id.wm_infoWindow_ImageView_arrowImage).setVisibility(View.GONE);
        return view;
    }

    public void addSymbolFeature(Symbol marker, Feature feature) {
        symbolFeatures.put(marker.getId(), feature);
    }

    public void hideAllInfoWindows() {
        // Nothing is deselected before the layer has a map.
        if (weatherMap != null) weatherMap.deselectMarkers();
    }

    @Override
    public boolean onMapClick(LatLng point) {
        // The listener must be set first; each of the three tap handlers returns true after
        // notifying it.
        listener.metarPinsLayerOnMapClick(point);
        return true;
    }

    @Override
    public boolean onMapLongClick(LatLng point) {
        listener.metarPinsLayerOnMapLongClick(point);
        return true;
    }

    @Override
    public boolean onSelectMarker(@NonNull Symbol marker) {
        listener.metarPinsLayerOnMarkerClick(marker);
        return true;
    }
}

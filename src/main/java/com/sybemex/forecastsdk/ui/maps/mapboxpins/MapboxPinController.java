package com.sybemex.forecastsdk.ui.maps.mapboxpins;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Mapbox.MapboxLayer;
import com.bradanor.velocityweather.Mapbox.MbUtil;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;
import com.bradanor.velocityweather.Utilities.Geocoder;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.models.BSLocationModel;
import com.sybemex.forecastsdk.models.BSWeatherLocationModel;
import com.sybemex.forecastsdk.models.BSWeatherLocationModelListener;
import com.sybemex.forecastsdk.ui.maps.AdvancedMapboxFragment;
import com.sybemex.forecastsdk.ui.maps.BSMapLocation;
import com.sybemex.forecastsdk.utils.Logger;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

public class MapboxPinController implements MetarPinsLayerListener {
    protected static final String TAG = "BaronWx:Pins";
    private Context context;

    // Provide ability to customize specific visual aspects - either just for the instance of the App or via creating
    // custom subclasses that have their own styles.
    public PinControllerDelegate delegate;

    protected HashMap<String, PlacePin> pinMap = new HashMap<String, PlacePin>();
    protected MetarPinsLayer pinsLayer = null;
    protected Symbol temporaryMarker = null; // reference to active temp marker

    protected PlacePin lastSelectedPin = null;
    protected String selectedLocationID = ""; // used to display the alternate pin style.

    private String pushMarkerText = "";
    private Double pushMarkerLat = null;
    private Double pushMarkerLng = null;
    private long pushMarkerId = -1;

    private boolean isDestroyed = false;

    public static final String DEVICE_LOCATION_PIN_ID = "device";
    public static final String PUSH_INFO_PIN_ID = "pushInfo";
    public static final String TEMPORARY_LOCATION_PIN_ID = "tempDevice";

    // Mapbox SDK is no longer using Marker instances, so we need a sub-dictionary that stores a marker to pin mapping so
    // we can quickly know which pin has been selected from the current callback.
    public final HashMap<Symbol, PlacePin> markerToPinMap = new HashMap<>();

    private BSWeatherLocationModelListener locListener;

    public static void forwardShowInfoWindow(MapboxPinController mapboxPinController, Symbol marker,
                                             String infoWindowId, Style style) {
        mapboxPinController.addInfoWindowImage(marker, infoWindowId, style);
    }

    public MapboxPinController(Context context) {
        this.context = context;
    }

    // Creates a pin for the given location, replacing the marker of an existing pin for it.
    private PlacePin addPlacePin(BSMapLocation loc, boolean rebuild) {
        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to add a place pin.", context);
            return null;
        }

        PlacePin existing = pinMap.get(loc.getID());
        boolean openInfo = false;
        Symbol m;
        if (existing != null && existing.marker != null) {
            m = existing.marker;
            // Capture the open state so the replacement marker can reopen its info window.
            openInfo = isInfoWindowShown(m);

            markerToPinMap.remove(existing.marker);
            pinMap.remove(loc.getID());
            pinsLayer.removeMarker(m);
        }

        // The factory receives the inverse of rebuild.
        PlacePin p = delegate.getPinFactory().createPlacePin(loc, PlacePin.PinStyle.STANDARD, !rebuild, this);
        rebuildMarkerForPin(p, false);
        if (openInfo) {
            showInfoWindow(p.marker);
            setLastSelectedPin(p);
        }

        return p;
    }

    private void clearLastSelectedPin() {
        if (lastSelectedPin != null) {
            // clean up listener registration for prior location.
            lastSelectedPin.loc.removeWeatherListener(getLocListener());
            lastSelectedPin = null;
        }
    }

    // Listens for location updates to this location so the conditions info panel can be updated
    private BSWeatherLocationModelListener getLocListener() {
        // One listener instance is created lazily and reused, so removeWeatherListener matches the
        // instance that was added.
        if (locListener == null) {
            locListener = new BSWeatherLocationModelListener() {

                public void willUpdateMoonPhases() {
                }

                public void willUpdateTodayForecast() {
                }

                public void willUpdateDailyForecast() {
                }

                public void willUpdateHourlyForecast() {
                }

                public void willUpdateAlerts() {
                }

                public void willUpdateCurrentConditions() {
                }

                public void willUpdateSunEvents() {
                }

                public void didUpdateAlerts(BSWeatherLocationModel loc) {
                    // used to reset info panel details - refresh info window
                    if (lastSelectedPin != null && lastSelectedPin.marker != null) {
                        if (isInfoWindowShown(lastSelectedPin.marker)) {
                            // Hiding and then showing forces the info window bitmap to be
                            // regenerated with the updated data.
                            hideInfoWindow(lastSelectedPin.marker);
                            showInfoWindow(lastSelectedPin.marker);
                        }
                    }
                }

                public void didUpdateCurrentConditions() {
                    // used to reset info panel details - refresh info window
                    if (lastSelectedPin != null && lastSelectedPin.marker != null) {
                        if (isInfoWindowShown(lastSelectedPin.marker)) {
                            hideInfoWindow(lastSelectedPin.marker);
                            showInfoWindow(lastSelectedPin.marker);
                        }
                    }
                }

                public void didUpdateTodayForecast() {
                }

                public void didUpdateDailyForecast() {
                }

                public void didUpdateHourlyForecast() {
                }

                public void didUpdateMoonPhases() {
                }

                public void didUpdateSunEvents() {
                }
            };
        }
        return locListener;
    }



    private void handleInfoWindowClick(Symbol marker) {
        PlacePin p = markerToPinMap.get(marker);
        if (p != null) {
            setLastSelectedPin(p);
            if (p.loc.getAlerts() != null) {
                if (p.loc.getUuid().contains(TEMPORARY_LOCATION_PIN_ID) || p.loc.getAlerts().size() > 0) {
                    if (delegate != null) {
                        delegate.showLocationConditionsDialog(p);
                    }
                }
            }
        }
    }

    private void hideInfoWindow(Symbol marker) {
        // This deselects every marker on the map, not only the one passed in.
        delegate.getMap().deselectMarkers();
    }

    private boolean isInfoWindowShown(Symbol marker) {
        // The check looks up the info window by symbol id.
        return delegate.getMap().isInfoWindowVisible(marker.getId());
    }

    // Use a unique id to support multiple info windows for multiple pins being selected.
    private void addInfoWindowImage(Symbol marker, String infoWindowId, Style style) {
        View view;

        // pushMarkerId stays -1 until a push pin has been placed, so before that only the layer's
        // own check can select the push info window.
        if (marker.getId() == pushMarkerId ||
                pinsLayer.checkPushPinOnMap(marker, pushMarkerText)) {
            view = pinsLayer.getPushInfoWindow(context, marker, pushMarkerText);
        } else {
            view = pinsLayer.getInfoWindow(context, marker);
        }

        if (view != null) {
            Bitmap bm = MapboxLayer.SymbolGenerator.generate(view);
            style.addImage(infoWindowId, bm);
            // The feature id is the symbol id as a string. symbol_id holds the same value as a
            // number.
            Feature feature = Feature.fromGeometry(marker.getGeometry(), null, String.valueOf(marker.getId()));
            feature.addBooleanProperty("selected", true);
            feature.addStringProperty("id", infoWindowId);
            feature.addBooleanProperty("LOCATION_PIN_FLAG", true);
            feature.addNumberProperty("symbol_id", marker.getId());
            // The feature is registered with the layer before the map is asked to show it.
            pinsLayer.addSymbolFeature(marker, feature);
            delegate.getMap().showInfoWindow(feature);
        }
    }

    private void removeAllTemporaryPins() {
        // pinMap may contain multiple temporary pins for one or two locations if longpress was used on comparison maps.
        for (Iterator<String> keys = pinMap.keySet().iterator(); keys.hasNext(); ) {
            String key = keys.next();
            // This is a substring match, so "tempDevice", "tempDevice0" and "tempDevice1" all
            // count as temporary pins.
            if (key.contains(TEMPORARY_LOCATION_PIN_ID)) {
                PlacePin p1 = pinMap.get(key);
                // remove annotation and key from data structs
                markerToPinMap.remove(p1.marker);

                // remove symbol from the map and cache
                pinsLayer.removeMarker(p1.marker);
                // Removing through the iterator keeps the key-set loop free of
                // ConcurrentModificationException.
                keys.remove();
            }
        }
    }

    // This class is responsible for dismissing the pin, so that the PinController is the only place
    // that does dismissal.
    public void clearTemporaryPin() {
        // lastSelectedPin and its marker must be non-null. Callers check both before calling.
        hideInfoWindow(lastSelectedPin.marker);
        if (lastSelectedPin.isTemporary()) {
            // Only temporary pins have their symbol removed, while saved pins stay on the map.
            pinsLayer.removeMarker(lastSelectedPin.marker);
        }
        clearLastSelectedPin();
        // temporaryMarker is dropped so the next tap does not treat the dismissed marker as
        // visible.
        temporaryMarker = null;
    }

    public void destroy() {
        for (PlacePin pin : pinMap.values()) {
            pin.marker = null;
            pin.infoWindowShown = false;
        }

        removeAllPins();
        markerToPinMap.clear();

        pinsLayer = null;

        // Once destroyed, the select methods return early. The context is null from here on.
        isDestroyed = true;
        context = null;
    }

    public PlacePin getPin(String ID) {
        return pinMap.get(ID);
    }

    public void handleClickCallout(Feature marker, PointF screenPoint, PointF customViewOffsetPoint) {

        View customView = new View(context);
        View MapView = new View(context);

        Rect rect = new Rect();
        MapView.getHitRect(rect);
        rect.offset((int) customViewOffsetPoint.x, (int) customViewOffsetPoint.y);
        // adjust offsets for the height of the callout marker itself
        rect.offset(0, -customView.getMeasuredHeight());

        if (rect.contains((int) screenPoint.x, (int) screenPoint.y)) {
            // click is on the callout
            marker.getStringProperty("call-out");
        }
    }

    // We won't be able to do this on click unless controller has been loaded already.
    public void handleMapClick(LatLng clickLoc) {
        // In long-press mode a tap only dismisses the selected pin. Temporary pins come from long
        // presses.
        if (delegate != null && delegate.shouldUseLongPressQuery()) {
            if (lastSelectedPin != null && lastSelectedPin.marker != null) {
                clearTemporaryPin();
            }
        } else {
            if (lastSelectedPin != null && lastSelectedPin.marker != null) {
                clearTemporaryPin();
            } else {
                // A tap toggles the temporary marker: a visible one is dismissed, otherwise a new
                // one is placed at the tap.
                if (temporaryMarker != null && isVisible(temporaryMarker)) {
                    // dismiss only what's visible
                    updateTemporaryMarker(null);
                } else {
                    updateTemporaryMarker(clickLoc);
                }
            }
        }
    }

    public void handleMapLongClick(LatLng clickLoc) {

        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to handleMapLongClick.", context);
            return;
        }

        if (delegate.shouldUseLongPressQuery()) {
            if (lastSelectedPin != null && lastSelectedPin.marker != null) {
                clearTemporaryPin();
            } else {
                // A long press toggles the same way a tap does in tap mode.
                if (temporaryMarker != null && isVisible(temporaryMarker)) {
                    // dismiss only what's visible
                    updateTemporaryMarker(null);
                } else {
                    updateTemporaryMarker(clickLoc);
                }
            }
        }
    }

    // Provides access to inspect map pin map state for UI when needing to know if the current location pin has been tracked.
    public boolean hasCurrentLocationPin() {
        PlacePin pin = pinMap.get(DEVICE_LOCATION_PIN_ID);
        return (pin != null);
    }
    // Hide open info windows, can be used when showing the active forecast view
    public void hideAllInfoWindows(){
        if(pinsLayer != null)
            pinsLayer.hideAllInfoWindows();
    }

    public boolean isVisible(@NonNull Symbol marker) {
        if (delegate == null || delegate.getMap() == null) {
            return false;
        }
        // A marker is visible when its position lies inside the current visible region's bounds.
        LatLng pos = marker.getLatLng();
        return delegate.getMap().getProjection().getVisibleRegion().latLngBounds.contains(pos);
    }

    @Override
    public void metarPinsLayerOnFeatureClick(@NonNull Feature feature) {
        if (lastSelectedPin != null && lastSelectedPin.marker != null) {
            clearTemporaryPin();
        }
        // A callout's "id" names its image; its "symbol_id" is the symbol's id.
        long symbolId = feature.getNumberProperty(MapboxLayer.SYMBOL_ID_PROPERTY).longValue();
        for (PlacePin pn : pinMap.values()) {
            // Every pin in pinMap must have a non-null marker when this runs.
            if (symbolId == pn.marker.getId()) {
                setLastSelectedPin(pn);
                showInfoWindow(pn.marker);
                break;
            }
        }
    }

    @Override
    public void metarPinsLayerOnInfoWindowClick(@NonNull Symbol marker) {
        handleInfoWindowClick(marker);
    }

    @Override
    public void metarPinsLayerOnMapClick(@NonNull LatLng latLng) {
        handleMapClick(latLng);
    }

    @Override
    public void metarPinsLayerOnMapLongClick(@NonNull LatLng latLng) {
        handleMapLongClick(latLng);
    }

    @Override
    public void metarPinsLayerOnMarkerClick(@NonNull Symbol marker) {
        if (lastSelectedPin != null && lastSelectedPin.marker != null) {
            clearTemporaryPin();
        }
        PlacePin p = markerToPinMap.get(marker);
        if (p != null) {
            setLastSelectedPin(p);
        }

        // A marker click toggles its info window. Centering happens only when opening it.
        if (isInfoWindowShown(marker)) {
            hideInfoWindow(marker);
        } else {
            showInfoWindow(marker);
            if (delegate != null && delegate.shouldUseViewCentering()) {
                // -1f is passed as the zoom argument.
                delegate.centerMapLocation(marker.getLatLng().getLatitude(), marker.getLatLng().getLongitude(), -1f);
            }
        }
    }

    public void placeCurrentLocationPin() {

        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to place current location.", context);
            return;
        }

        BSMapLocation currentLoc = delegate.getDeviceLocation();
        if (currentLoc != null && currentLoc.location != null
                && currentLoc.location.getLatitude() != 0.0 && currentLoc.location.getLongitude() != 0.0) {
            // Pins are not placed while the map is lapsing.
            if (!delegate.isMapLapsing()) {
                placeCurrentLocationPin(currentLoc);
            }
        }
    }

    public void placePushInfoPin() {

        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to place push info.", context);
            return;
        }

        // A push pin needs non-empty text and both coordinates. Until then this returns quietly.
        if (TextUtils.isEmpty(pushMarkerText) || pushMarkerLat == null || pushMarkerLng == null) {
            return;
        }

        if (!delegate.isMapLapsing()) {
            placePushInfoPin(pushMarkerText, pushMarkerLat, pushMarkerLng);
        }
    }

    public void rebuildFavoritePlacePins() {

        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to update saved pins.", context);
            return;
        }

        temporaryMarker = null; // ensure we don't have a stale reference to closure of a temp pin being used
        // This is a live view of markerToPinMap. Pins that addPlacePin registers below therefore
        // show up in the second loop, already marked as still present.
        Set<Entry<Symbol, PlacePin>> entries = markerToPinMap.entrySet();
        for (Iterator<Entry<Symbol, PlacePin>> iter = entries.iterator(); iter.hasNext(); ) {
            Entry<Symbol, PlacePin> entry = iter.next();
            PlacePin p = entry.getValue();
            // Only pins with a non-empty, non-temporary uuid are provisionally marked absent.
            // Temporary pins and pins without a uuid keep their flag and are never swept here.
            if (p.loc.getUuid() != null && p.loc.getUuid().length() > 0 && !p.loc.getUuid().contains(TEMPORARY_LOCATION_PIN_ID)) {
                entry.getValue().stillPresent = false;
            }
        }

        List<BSMapLocation> locations = delegate.getLocationList();
        for (int i = 0; i < locations.size(); i++) {
            BSMapLocation location = locations.get(i);
            if (!location.isCurrent) {
                PlacePin p = pinMap.get(location.getID());
                if (p == null) {
                    // only new pins are rebuilt
                    p = addPlacePin(location, true);
                    pinMap.put(location.getID(), p);
                }
                // Every listed non-current location ends up flagged present, whether its pin is
                // new or already existed.
                p.stillPresent = true;
            }
        }
        for (Iterator<Entry<Symbol, PlacePin>> iter = entries.iterator(); iter.hasNext(); ) {
            Entry<Symbol, PlacePin> entry = iter.next();
            PlacePin p = entry.getValue();
            // BSLoc may not be loaded yet or we are not the owner of this loc / marker, don't touch
            if (p.loc == null || p.loc.getUuid() == null || p.loc.getUuid().length() <= 0) {
                continue;
            }
            // The device-location pin is never removed by the favorites sweep.
            if (p.style.name().equals(PlacePin.PinStyle.DEVICE_LOC.name())) {
                continue;
            }
            if (!p.stillPresent) {
                // Clearing the selection first unregisters the weather listener before the pin
                // goes away.
                if (p == lastSelectedPin) {
                    // clear information window and stored reference to pin
                    clearLastSelectedPin();
                }

                // remove symbol from the map and cache
                pinsLayer.removeMarker(p.marker);
                pinMap.remove(p.loc.getUuid());
                // The entry is removed through the iterator so the sweep over markerToPinMap can
                // continue safely.
                iter.remove();
            }
        }
    }

    public void rebuildMarkerForPin(@NonNull PlacePin pin, boolean restartIfNeeded) {
        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to update markers.", context);
            return;
        }

        // The selected flag is set before the marker is created, so createMarker can pick the
        // alternate style for the selected location.
        pin.selected = pin.loc.getUuid().equals(selectedLocationID);

        Symbol m = pin.marker;
        boolean openInfo = false;
        if (m != null) {
            // Read the info window state before the marker is removed, because removal ends it.
            openInfo = isInfoWindowShown(m);

            markerToPinMap.remove(m);
            pinsLayer.removeMarker(m);
        }

        // A fresh Symbol replaces the old one, so the old Symbol must already be out of
        // markerToPinMap.
        pin.marker = pinsLayer.createMarker(context, pinsLayer, pin);

        if (pin.marker != null) {
            markerToPinMap.put(pin.marker, pin);

            // Without restartIfNeeded the info window is not reopened, even if it was open before.
            if (openInfo && restartIfNeeded) {
                showInfoWindow(pin.marker);
                setLastSelectedPin(pin);
            }
        }
    }

    // Rebuild markers when date or map style is changed, which may affect info panel being used.
    public void rebuildMarkersForPins() {
        // Every marker is recreated below, so the old Symbol keys would be stale. Each rebuild
        // puts its new Symbol back into the map.
        markerToPinMap.clear();
        for (PlacePin pin : pinMap.values()) {
            // Rebuild markers
            rebuildMarkerForPin(pin, false);
            // Redisplay active info panel inActivity
            if (pin.infoWindowShown) {
                setLastSelectedPin(pin);
                showInfoWindow(pin.marker);
            }
        }
    }

    public void rebuildPins() {
        this.rebuildPins(true, true, true, true, true);
    }

    public final void redisplayInfoWindow(PlacePin pn) {
        if (pn.marker != null && isInfoWindowShown(pn.marker)) {
            hideInfoWindow(pn.marker);
            showInfoWindow(pn.marker);
        }
    }

    public void redisplayWeatherInfo(PlacePin pn) {
        redisplayInfoWindow(pn);
    }

    public void removeAllPins() {
        for (Iterator<Entry<Symbol, PlacePin>> iter = markerToPinMap.entrySet().iterator(); iter.hasNext(); ) {
            Entry<Symbol, PlacePin> entry = iter.next();
            PlacePin p = entry.getValue();
            if (p == lastSelectedPin) {
                clearLastSelectedPin();
            }
            // The key is the symbol: destroy() has already dropped the pins' markers.
            pinsLayer.removeMarker(entry.getKey());
            iter.remove();
        }
        pinMap.clear();
    }

    // Allows for selecting current active location pin when switching between current loc and favorites, or at init time.
    public void selectActiveLocationPin(boolean centerIfNeeded) {

        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to select active location pin.", context);
            return;
        }

        if (isDestroyed) {
            return;
        }

        BSMapLocation activeLoc = delegate.getActiveLocation();
        if (activeLoc != null) {
            PlacePin pn = pinMap.get(activeLoc.getID());

            if (pn == null || pn.marker == null) {
                return;
            }
            setLastSelectedPin(pn);
            showInfoWindow(pn.marker);

            if (centerIfNeeded) {
                delegate.centerMapOnPin(pn);
            }
        }
    }

    public void selectCurrentLocationPin(boolean centerIfNeeded) {

        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to select current location pin.", context);
            return;
        }

        if (isDestroyed) {
            return;
        }
        BSMapLocation deviceLoc = delegate.getDeviceLocation();
        if (deviceLoc != null) {
            PlacePin pn = pinMap.get(deviceLoc.getID());

            if (pn == null || pn.marker == null) {
                return;
            }
            setLastSelectedPin(pn);
            showInfoWindow(pn.marker);

            if (centerIfNeeded) {
                delegate.centerMapOnPin(pn);
            }
        }
    }

    public void setLastSelectedPin(Symbol pin) {

    }
    // This method allows for customizing the style of the location marker pin which
    // can be effectively set on a per location basis.
    public void setSelectedLocationPin(String ID) {

        // The match ignores case, and ID must be non-null.
        if (ID.equalsIgnoreCase(selectedLocationID)) {
            // do nothing since the pin is already set to the given ID
            return;
        } else {
            String lastID = this.selectedLocationID;
            this.selectedLocationID = ID;

            // Both the previously selected pin and the newly selected one are rebuilt, so the
            // style moves from one to the other.
            PlacePin pn = pinMap.get(lastID);
            if (pn != null) {
                rebuildMarkerForPin(pn, true);
            }
            PlacePin pn2 = pinMap.get(ID);
            if (pn2 != null) {
                rebuildMarkerForPin(pn2, true);
            }
        }
    }

    public void setupPinsLayer(AdvancedMapboxFragment mapFragment) {

        if (delegate == null) {
            return;
        }

        MetarPinsLayerOptions options = new MetarPinsLayerOptions();

        pinsLayer = delegate.getMap().addPinLayer(MetarPinsLayer.class, options);
        pinsLayer.setMapFragment(mapFragment);
        pinsLayer.setSymbolManager(delegate.getMap().getSymbolManager());
        pinsLayer.setListener(this);
    }

    public void showInfoWindow(Symbol marker) {

        // we must use the style from Map.getStyle callback to add bitmap image to style source
        // a new image must be added for each info window... don't use the same id
        final String imageId = "METAR_LOCATION_PINS_BITMAP_" + marker.getId();
        // The style comes from an asynchronous callback, so the image is added after this method
        // returns.
        delegate.getMap().getMap().getStyle(style -> addInfoWindowImage(marker, imageId, style));
    }

    // This simply acts as a helper to re-show an info window in case it needs to be redrawn if a weather model is currently at play.
    public void showLastSelectedPinInfoWindow() {
        if (lastSelectedPin != null && lastSelectedPin.marker != null &&
                isInfoWindowShown(lastSelectedPin.marker)) {
            hideInfoWindow(lastSelectedPin.marker);
            showInfoWindow(lastSelectedPin.marker);
        }
    }

    // used to update state when view is redisplayed after exiting another activity.
    public void updateInfoWindowState() {
        // Reset the stored info window state for every pin.
        for (PlacePin p : pinMap.values()) {
            hideInfoWindow(p.marker);
            p.infoWindowShown = false;
        }
    }
    /**
     * Overloaded form to use longpress point with given point looked up via reverse geocode to get correct city and state.
     */
    public void updateTemporaryMarker(LatLng loc, String name, boolean select, boolean center) {

        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to update temp markers.", context);
            return;
        }

        // Old temporary pins and the selection are cleared before the new pin is made.
        removeAllTemporaryPins();
        temporaryMarker = null;

        clearLastSelectedPin();
        if (loc != null) {

            boolean lookup = false;
            if (name == null) {
                // An empty name stands in until reverse geocoding supplies one.
                name = String.format("");
                lookup = true;
            }

            PlacePin pin = delegate.getPinFactory().createPlacePin(TEMPORARY_LOCATION_PIN_ID, name, PlacePin.PinStyle.TEMPORARY, loc, this);
            rebuildMarkerForPin(pin, false);
            BSLocationModel bsLoc = pin.loc;

            if (lookup)
            {
                Geocoder.reverseGeocodeCoordinate(MbUtil.toGm(loc), new Geocoder.OnGeocodeCompletionCallback() {

                    @Override
                    public void onComplete(@NonNull final PlacemarkArray placemarks)
                    {

                        // Only the first placemark is used.
                        Placemark placemark = placemarks.get(0);

                        // Example: city "Austin" with short state "TX" gives "Austin, TX". Without
                        // a short name, the state itself is appended, and without a state only the
                        // city is used.
                        if (placemark.state != null && placemark.state.getShortName() != null) {
                            bsLoc.setNickName(placemark.city + ", " + placemark.state.getShortName());
                        } else if (placemark.state != null) {
                            bsLoc.setNickName(placemark.city + ", " + placemark.state);
                        } else {
                            bsLoc.setNickName(placemark.city);
                        }

                        // Redisplay info window to get updated name, which may take a network lookup to get city and state
                        // data in this async call.
                        if (lastSelectedPin != null && lastSelectedPin.marker != null) {
                            if (isInfoWindowShown(lastSelectedPin.marker)) {
                                hideInfoWindow(lastSelectedPin.marker);
                                showInfoWindow(lastSelectedPin.marker);
                            }
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                    }
                });
            }

            // temporaryMarker is set even when the pin is not selected.
            temporaryMarker = pin.marker;
            if (select) {
                setLastSelectedPin(pin);
                showInfoWindow(pin.marker);
                if (center) {
                    delegate.centerMapLocation(loc.getLatitude(), loc.getLongitude());
                }
            }
        }
    }
    /**
     * Shows and selects a temporary pin at the given point, looking up its name via reverse geocode.
     */
    public void updateTemporaryMarker(LatLng loc) {

        updateTemporaryMarker(loc, null, true, false);
    }

    public void updateTemporaryMarkers(com.google.android.gms.maps.model.LatLng[] latlng, String name, boolean select, boolean center) {

        if (delegate == null) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to update temp markers.", context);
            return;
        }

        removeAllTemporaryPins();
        temporaryMarker = null;

        clearLastSelectedPin();

        if (latlng != null) {
            for (int i = 0; i < latlng.length; i++) {
                com.google.android.gms.maps.model.LatLng loc = latlng[i];
                boolean lookup = false;
                String pinName = name;
                if (name == null) {
                    pinName = String.format("");
                    lookup = true;
                }
                // The id suffix counts down from the array index: i = 0 gives "tempDevice1" and i
                // = 1 gives "tempDevice0". A third point would give "tempDevice-1".
                PlacePin pin = delegate.getPinFactory().createPlacePin(TEMPORARY_LOCATION_PIN_ID + (1 - i), pinName, PlacePin.PinStyle.TEMPORARY, MbUtil.fromGm(loc), this);
                rebuildMarkerForPin(pin, false);
                BSLocationModel bsLoc = pin.loc;
                if (lookup) {
                    Geocoder.reverseGeocodeCoordinate(loc, new Geocoder.OnGeocodeCompletionCallback() {

                        @Override
                        public void onComplete(@NonNull final PlacemarkArray placemarks) {
                            Placemark p = placemarks.get(0);
                            if (p.state != null && p.state.getShortName() != null) {
                                bsLoc.setNickName(p.city + ", " + p.state.getShortName());
                            } else if (p.state != null) {
                                bsLoc.setNickName(p.city + ", " + p.state);
                            } else {
                                bsLoc.setNickName(p.city);
                            }

                            // Redisplay info window to get updated name, which may take a network lookup to get city and state
                            // data in this async call.
                            if (lastSelectedPin != null && lastSelectedPin.marker != null) {
                                if (isInfoWindowShown(lastSelectedPin.marker)) {
                                    hideInfoWindow(lastSelectedPin.marker);
                                    showInfoWindow(lastSelectedPin.marker);
                                }
                            }
                        }

                        @Override
                        public void onDataNotAvailable() {
                        }
                    });
                }

                temporaryMarker = pin.marker;
                // Centering runs for each point, so the last point in the array decides where the
                // map ends up.
                if (select && center) {
                    delegate.centerMapLocation(loc.latitude, loc.longitude);
                }
            }
        }
    }

    /**
     * p must be non-null. Clearing the previous pin first keeps at most one pin registered with
     * the listener.
     */
    private void setLastSelectedPin( PlacePin p) {
        if (lastSelectedPin != null) {
            // prep for new info window
            clearLastSelectedPin();
        }

        lastSelectedPin = p;
        // track any changes to the location that warrant updating the info window
        lastSelectedPin.loc.addWeatherListener(getLocListener());
    }

    public PlacePin getPin(Symbol m) {
        return markerToPinMap.get(m);
    }

    public void rebuildPins(boolean selectSavedPin) {
        rebuildPins(true, true, true, true, selectSavedPin);
    }

    public void rebuildPins(boolean bGroundPins, boolean bDevicePin, boolean bFavorites, boolean bAlerts, boolean bSelectedPin) {

        // The map must be loaded as well as a delegate being connected.
        if (delegate == null || !delegate.isMapLoaded()) {
            Logger.iLog(TAG, "Please connect PinControllerDelegate to controller before attempting to rebuildPins.", context);
            return;
        }

        WeatherMapbox mapGL = delegate.getMap();
        if(mapGL == null)
            return;

        if (bGroundPins) {
            // remove markers that are no longer in use (used for updating icons
            // when updating pins)
            removeAllPins();
        }

        if (bDevicePin) {
            // Adds or updates the device location pin.
            placeCurrentLocationPin();
        }

        if (bSelectedPin) {
            // The selected-pin style is applied before favorites are rebuilt, so new favorite pins
            // are created with the right style.
            BSMapLocation selLoc = delegate.getLocationForID(selectedLocationID);
            if (selLoc != null) {
                setSelectedLocationPin(selLoc.location.getUuid());
            }
        }

        if (bFavorites) {
            rebuildFavoritePlacePins();
        }
        if (bAlerts) {

            if (BaronForecast.getInstance().isAlertLocationSet() && delegate.isMapLoaded()) {
                if (BaronForecast.getInstance().getAlertLocations() != null) {
                    if (!TextUtils.isEmpty(BaronForecast.getInstance().getAlertTextFromPush())) {
                        pushMarkerText = BaronForecast.getInstance().getAlertTextFromPush();
                        // Kill this so that it does not continue to re-add this pin.
                        BaronForecast.getInstance().setAlertTextFromPush(null);

                        // register alert or push msg pin with user
                        com.google.android.gms.maps.model.LatLng[] locs = BaronForecast.getInstance().getAlertLocations();
                        if (locs != null && locs.length > 0) {
                            // Only the first alert location positions the push pin.
                            pushMarkerLat = locs[0].latitude;
                            pushMarkerLng = locs[0].longitude;
                        }

                        placePushInfoPin();
                    }
                    // The alert location is cleared in both branches once it has been used.
                    BaronForecast.getInstance().clearAlertLocation();
                } else {
                    // Without a list of alert locations, the camera moves to the single alert
                    // point and keeps the current zoom.
                    mapGL.animateCamera(new LatLng(BaronForecast.getInstance().getAlertLat(), BaronForecast.getInstance().getAlertLon()), MbUtil.fromGm(mapGL.getCameraPosition().zoom));
                    BaronForecast.getInstance().clearAlertLocation();
                }
            }
        }

        // All markers are rebuilt last, and any info window flagged as shown is reopened.
        rebuildMarkersForPins();
        // Lookup info window for this pin if needed and show it.
        if (pinMap.get("tempDevice1") != null) {
            // Center on the bounds of all alert locations at a fixed zoom of 7, so that every
            // point of a two-point comparison is framed.
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            for (com.google.android.gms.maps.model.LatLng ll : BaronForecast.getInstance().getAlertLocations()) {
                bounds.include(MbUtil.fromGm(ll));
            }

            mapGL.moveCamera(bounds.build().getCenter(), 7f);

            PlacePin pn = pinMap.get("tempDevice1");
            if (pn.marker != null) {
                setLastSelectedPin(pn);
            }
        } else {
            // When there is no comparison pin, the delegate decides where to center.
            delegate.centerMapOnSavedData();
        }
    }

    private void placePushInfoPin(String msg, Double lat, Double lng) {
        if (delegate == null || delegate.getMap() == null) {
            return;
        }

        if (pinsLayer == null) {
            return;
        }

        PlacePin push = pinMap.get(PUSH_INFO_PIN_ID);
        Symbol m;
        // track state of existing marker
        boolean openInfo = false;
        boolean firstInfoWindow = false;
        if (push != null && push.marker != null) {
            // remove existing push pin, store state of info window
            m = push.marker;
            // Remember whether the old push info window was open so the replacement can reopen it.
            openInfo = isInfoWindowShown(m);

            markerToPinMap.remove(push.marker);
            pinMap.remove(PUSH_INFO_PIN_ID);
            pinsLayer.removeMarker(m);
        } else {
            // The first push pin shows its info window straight away.
            firstInfoWindow = true;
        }
        // An existing push pin is removed even when the coordinates are missing.
        if (lat == null || lng == null)
        {
            return;
        }

        PlacePin p = delegate.getPinFactory().createPlacePin(PUSH_INFO_PIN_ID, msg, PlacePin.PinStyle.PUSH, new LatLng(lat, lng), this);
        pinMap.put(PUSH_INFO_PIN_ID, p);
        rebuildMarkerForPin(p, false);
        // The push marker id is recorded so addInfoWindowImage picks the push info window for it.
        // p.marker must be non-null here.
        pushMarkerId = p.marker.getId();

        if (openInfo || firstInfoWindow) {
            showInfoWindow(p.marker);
            setLastSelectedPin(p);
        }
    }

    private void placeCurrentLocationPin(BSMapLocation currentLoc) {
        if (delegate == null || delegate.getMap() == null) {
            return;
        }
        if (pinsLayer == null) {
            return;
        }

        Symbol m;
        PlacePin existingLocPin = pinMap.get(DEVICE_LOCATION_PIN_ID);
        // track state of existing marker
        boolean openInfo = false;

        if (existingLocPin != null && existingLocPin.marker != null) {
            // replace remove existing device pin, store state of info window
            m = existingLocPin.marker;
            openInfo = isInfoWindowShown(m);

            markerToPinMap.remove(existingLocPin.marker);
            pinMap.remove(DEVICE_LOCATION_PIN_ID);
            pinsLayer.removeMarker(m);
        }
        // An existing device pin is removed before this check, so a null location only clears it.
        if (currentLoc == null) {
            return;
        }

        PlacePin p = delegate.getPinFactory().createPlacePin(currentLoc, PlacePin.PinStyle.DEVICE_LOC, true, this);
        pinMap.put(DEVICE_LOCATION_PIN_ID, p);
        rebuildMarkerForPin(p, false);

        // The info window is reopened only if the old device pin had it open.
        if (openInfo) {

            showInfoWindow(p.marker);
            setLastSelectedPin(p);

        }
    }
}

/*
 * Ties a WeatherMapbox view to map settings kept in a private SharedPreferences file, and to a
 * MapboxProductController that picks the weather overlays. The constructor loads saved settings
 * unless told to skip overlays. initMap then attaches the map, applies the stored style, moves the
 * camera and replays the settings through updateMapForSettings into the ten-argument updateMap and
 * selectProduct. If a delegate is already set, initMap also registers a style listener that ends
 * in onStyleLoaded. The map's animation callbacks are passed on to the delegate's animation bar,
 * and most setters write the nested MapSettings straight back to preferences. Many methods guard
 * against a missing map, but centerMapOnSettings and the ten-argument updateMap use it directly,
 * so initMap must run before them.
 */
package com.sybemex.forecastsdk.ui.maps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bradanor.velocityweather.Mapbox.MapboxLayer;
import com.bradanor.velocityweather.Mapbox.MbUtil;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;
import com.bradanor.velocityweather.UI.Animation.AnimationBar;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MapboxController implements WeatherMapbox.AnimationListener {
    // invoked by the style-loaded listener created in initMap
    public static void forwardStyleLoaded(MapboxController _this, Style style) {
        // Passes straight to the private onStyleLoaded, which calls the delegate without a null
        // check; initMap registers the listener only when a delegate exists.
        _this.onStyleLoaded(style);
    }

    /**
     * Name of the preferences file opened by initMap, load, save and saveMapType. The public keys
     * below serve as preference keys, as keys in the layers-screen Bundle, and as Intent extras
     * read by MapSettings.
     */
    public static final String MAP_CONFIGS_PREF = "MapsConfiguration";
    public static final String MAP_TYPE_PREF_KEY = "mapType";
    public static final String ZOOM_PREF_KEY = "zoom";
    public static final String LATITUDE_PREF_KEY = "latitude";
    public static final String LONGITUDE_PREF_KEY = "longitude";
    public static final String SHOW_LEGEND_PREF_KEY = "showLegend";
    public static final String LOCATION_PINS = "showLocationPins";
    public static final String VIEW_CENTERING_PREF_KEY = "viewCentering";
    public static final String LONG_PRESS_QUERY_PREF_KEY = "longPressQuery";
    public static final String TRANSPARENCY_BIAS_PREF_KEY = "transparencyBias";
    public static final String RESOLUTION_BIAS_PREF_KEY = "resolutionBias";
    public static final String RESOLUTION_BIAS_2_PREF_KEY = "resolutionBias2";
    public static final String SELECTED_OVERLAY_PREF_KEY = "selectedOverlay";
    public static final String SELECTED_SEVERE_ARRAY_PREF_KEY = "selectedSevereArray";

    /*config keys */
    private static final String PRIMARY_PRODUCT = "primaryProduct";
    /**
     * Products are stored by name, not by id, and the code keys are written next to them; this
     * class writes the code keys in save but never reads them back.
     */
    private static final String SECONDARY_PRODUCTS = "secondaryProducts";
    private static final String PRIMARY_PRODUCT_CODE = "primaryProductCode";
    private static final String SECONDARY_PRODUCT_CODES = "secondaryProductCodes";
    /**
     * Set in initMap and cleared in destroy; together with a non-null map it drives
     * isMapAvailable.
     */
    protected boolean weatherMapLoaded;
    /**
     * True only while an animation started by toggleLapse is meant to be running; onPause,
     * toggleLapse and updateMap reset it.
     */
    protected boolean lapseActive = false;
    public boolean centeredMapOnAlertLocations = false;
    /**
     * Copied once in the constructor and not refreshed later in this class; it stays -1 when
     * overlays are ignored.
     */
    public int primaryMapProduct;
    /**
     * Null until initMap and again after destroy.
     */
    protected WeatherMapbox map;
    private MapboxProductController vProductController;
    /**
     * May be null; each use checks it, except onStyleLoaded, which is reached only through the
     * listener that initMap registers when the delegate is set.
     */
    public MapControllerDelegate delegate;
    private Context context;
    /**
     * Built during field initialisation, so it holds the MapSettings field defaults until load
     * runs.
     */
    private MapSettings vSettings = new MapSettings();

    /**
     * ignoreOverlays is unboxed by the negation, so a null argument throws a NullPointerException.
     * When it is true, load is skipped and every setting keeps its field default.
     */
    public MapboxController(Context context, Boolean ignoreOverlays) {
        this.context = context;
        // Created before loadSettings because load needs the product controller to turn saved
        // names into ids.
        vProductController = new MapboxProductController(context);

        if (!ignoreOverlays) {
            loadSettings();
        }
        this.primaryMapProduct = vSettings.primaryProduct;
    }

    private void onStyleLoaded(Style style) {
        delegate.mapLoaded();
        map.prepareAnimation();
    }

    private void loadSettings() {
        vSettings.load();
    }

    private void saveSettings() {
        vSettings.save();
    }

    // Bundle of settings for the Map Layers Activity
    public Bundle buildBundleForMapLayersActivity() {
        // Starts from the product controller's Bundle and adds the display options. The map type
        // is read from the live map when one exists, otherwise from the library default.
        Bundle bundle = vProductController.buildBundleForMapLayersActivity();
        bundle.putInt(MAP_TYPE_PREF_KEY, getMapType());
        bundle.putInt(TRANSPARENCY_BIAS_PREF_KEY, vSettings.transparencyBias);
        bundle.putBoolean(SHOW_LEGEND_PREF_KEY, vSettings.showLegend);
        bundle.putBoolean(LOCATION_PINS, vSettings.showLocationPins);
        bundle.putBoolean(VIEW_CENTERING_PREF_KEY, vSettings.useViewCentering);
        bundle.putBoolean(LONG_PRESS_QUERY_PREF_KEY, vSettings.useLongPressQuery);
        return bundle;
    }

    public void centerMapOnSettings() {
        // If the stored coordinates fail hasValidCoordinates, the delegate is first asked to
        // centre on the device location.
        if (!vSettings.hasValidCoordinates()) {
            if (delegate != null)
                delegate.centerMapOnCurrentLocation();
        }
        // Runs in every case and needs a non-null map, since it dereferences map directly.
        map.moveCamera(new LatLng(vSettings.latitude, vSettings.longitude), vSettings.zoom);
    }

    /**
     * Once this returns, the guarded methods do nothing and isMapAvailable is false. A second call
     * does nothing because map is already null.
     */
    public void destroy() {
        if (map != null) {
            map.stopAnimation();
            map.invalidate();
            map = null;
            weatherMapLoaded = false;
        }
    }

    public MapProductEntry getDisplayedProduct() {
        return vProductController.getDisplayedProduct();
    }

    public <T extends MapboxLayer> List<T> getMapLayersByType(Class<T> kClass) {
        // Returns a fresh empty list rather than null, so callers can iterate the result before
        // initMap or after destroy.
        if (!isMapAvailable())
            return new ArrayList<T>();

        return map.getLayersByType(kClass);

    }

    public int getMapType() {
        // Falls back to the library default style when no map is attached.
        if (map == null)
            return WeatherMapbox.defaultMapStyle();

        return map.getMapType();
    }

    public int getTransparencyBias() {
        return vSettings.transparencyBias;
    }


    public void hideLegend() {
        // save also stores the current camera position, so toggling the legend persists the
        // viewport as well.
        vSettings.showLegend = false;
        vSettings.save();
    }

    public void hideLocationPins() {
        vSettings.showLocationPins = false;
        vSettings.save();
    }

    public void initMap(WeatherMapbox weatherMapbox) {
        this.map = weatherMapbox;
        // Reads the map type directly from preferences, so the stored style is applied even when
        // the constructor skipped load.
        SharedPreferences prefs = context.getSharedPreferences(MAP_CONFIGS_PREF, Context.MODE_PRIVATE);
        int mapType = prefs.getInt(MAP_TYPE_PREF_KEY, WeatherMapbox.defaultMapStyle());
        vSettings.mapType = mapType;
        map.setAnimationListener(this);
        map.setAnimationStep(75);
        // Set before the camera and refresh calls below, so isMapAvailable already reports true
        // while they run.
        weatherMapLoaded = true;

        // Initialize Map Type
        map.setMapType(mapType);

        // Handle Position
        centerMapOnSettings();

        // Refresh Map
        updateMapForSettings(false);

        if (delegate != null) {
            // A delegate assigned after initMap never receives mapLoaded, because the listener is
            // registered only here.
            map.getMap().getStyle(new MapStyleLoadedListener(this, 1));
        }

    }

    @Override
    public void onAnimationLoadingFinish(WeatherMapbox weatherMapbox) {
        // Refreshes the start, end and now dates once the frames have loaded, leaving the bar's
        // progress where it was.
        if (delegate != null) {
            ZonedDateTime start = weatherMapbox.getStartDate();
            ZonedDateTime end = weatherMapbox.getEndDate();
            ZonedDateTime now = weatherMapbox.getNowDate();
            delegate.setAnimationBarStartEndNowDate(start, end, now);
        }

    }

    @Override
    public void onAnimationLoadingProgressChanged(WeatherMapbox weatherMapbox, int loaded, int total) {

    }

    @Override
    public void onAnimationLoadingStart(WeatherMapbox weatherMapbox) {
        // Resets the bar to the start date at 0 percent while the frames load.
        if (delegate != null) {
            ZonedDateTime start = weatherMapbox.getStartDate();
            ZonedDateTime end = weatherMapbox.getEndDate();
            ZonedDateTime now = weatherMapbox.getNowDate();
            delegate.setAnimationBarStartEndNowDate(start, end, now);
            delegate.setAnimationBarProgress(start, 0);

        }
    }

    @Override
    public void onAnimationProgressChanged(WeatherMapbox weatherMapbox, ZonedDateTime date, int percent) {
        if (delegate != null) {
            delegate.setAnimationBarProgress(date, percent);
        }
    }

    @Override
    public void onAnimationStart(WeatherMapbox weatherMapbox) {
        // Same reset as the loading start, plus switching the bar to PLAYING.
        if (delegate != null) {
            ZonedDateTime start = weatherMapbox.getStartDate();
            ZonedDateTime end = weatherMapbox.getEndDate();
            ZonedDateTime now = weatherMapbox.getNowDate();
            delegate.setAnimationBarStartEndNowDate(start, end, now);
            delegate.setAnimationBarProgress(start, 0);
            delegate.setAnimationBarState(AnimationBar.AnimationBarState.PLAYING);
        }

    }

    @Override
    public void onAnimationStop(WeatherMapbox weatherMapbox) {
        // Updates the range and sets STOPPED without touching the progress position.
        if (delegate != null) {
            ZonedDateTime start = weatherMapbox.getStartDate();
            ZonedDateTime end = weatherMapbox.getEndDate();
            ZonedDateTime now = weatherMapbox.getNowDate();
            delegate.setAnimationBarStartEndNowDate(start, end, now);
            delegate.setAnimationBarState(AnimationBar.AnimationBarState.STOPPED);
        }

    }

    public void onPause() {
        if (map == null) {
            return;
        }

        // Only an animation started through toggleLapse is stopped here; one started with
        // startMapAnimation keeps running.
        if (lapseActive) {
            map.stopAnimation();
            lapseActive = false;
        }
    }

    public boolean onResume() {
        // Returns false when there is no map, so the caller knows nothing was refreshed.
        if (map == null)
            return false;
        // The product config is refreshed before the settings are replayed, so selectProduct sees
        // the latest product list.
        vProductController.updateProductConfig();
        updateMapForSettings(false);
        map.prepareAnimation();
        return true;
    }

    public void panToLocation(double latitude, double longitude) {

        // The current camera zoom is used, so without a map there is nothing to pan.
        if (!isMapAvailable())
            return;
        // Saves the new location and animates, through the four- and five-argument overloads.
        panToLocation(latitude, longitude, (float) this.map.getCameraPosition().zoom, true);
    }

    public void panToLocation(double latitude, double longitude, float newZoom) {
        panToLocation(latitude, longitude, newZoom, true);
    }

    public void panToLocation(double latitude, double longitude, float newZoom, boolean saveLocation) {

        panToLocation(latitude, longitude, newZoom, saveLocation, true);
    }

    public void panToLocation(double latitude, double longitude, float newZoom, boolean saveLocation, boolean animate) {

        // Out-of-range coordinates are ignored silently; for example, a latitude of 91 returns
        // without moving the camera or saving anything.
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180)
            return;

        if (!isMapAvailable())
            return;

        // -1 is a sentinel meaning "keep the current camera zoom".
        if (newZoom == -1)
            newZoom = (float) map.getCameraPosition().zoom;

        if (animate) {
            map.animateCamera(new LatLng(latitude, longitude), newZoom);
        } else {
            map.moveCamera(new LatLng(latitude, longitude), newZoom);
        }

        // Saved after the move: save() stores the camera's target.
        if (saveLocation) {
            // These fields change only in memory; save writes the camera's target and zoom instead
            // of these values.
            vSettings.latitude = latitude;
            vSettings.longitude = longitude;
            vSettings.zoom = newZoom;
            vSettings.save();
        }
    }

    public void pauseMapAnimation() {
        if (map != null) {
            map.pauseAnimation();
        }
    }

    public void setMapAnimationProgress(int progressPercent) {
        if (map != null) {
            map.setAnimationProgress(progressPercent);
        }
    }

public void setMapPadding(int left, int top, int right, int bottom) {
    // Ignored until the map is attached and loaded.
    if (isMapAvailable())
        map.setPadding(left, top, right, bottom);
}

    public void setScrollGestureControlsEnabled(boolean enabled) {
        if (isMapAvailable())
            map.setScrollGesturesEnabled(enabled);
    }

    public void setShowLegend(boolean showLegend) {
        vSettings.showLegend = showLegend;
        vSettings.save();
    }

    public void setShowLocationPins(boolean showLocationPins) {
        vSettings.showLocationPins = showLocationPins;
        vSettings.save();
    }

    /**
     * These getters return in-memory values, which are the field defaults when the constructor
     * skipped load.
     */
    public boolean shouldShowLegend() {
        return vSettings.showLegend;
    }

    public boolean shouldShowLocationPins() {
        return vSettings.showLocationPins;
    }

    public boolean shouldUseLongPressQuery() {
        return vSettings.useLongPressQuery;
    }

    public boolean shouldUseViewCentering() {
        return vSettings.useViewCentering;
    }

    public void showLegend() {
        vSettings.showLegend = true;
        vSettings.save();
    }

    public void showLocationPins() {
        vSettings.showLocationPins = true;
        vSettings.save();
    }


    public void startMapAnimation() {
        if (map != null) {
            map.startAnimation();
        }
    }

    public void stopMapAnimation() {
        if (map != null) {
            map.stopAnimation();
        }
    }

    /**
     * Returns the new state: true when the animation was started, false when it was stopped or
     * when no map exists.
     */
    public boolean toggleLapse() {
        if (map != null) {
            if (lapseActive) {
                map.stopAnimation();
                lapseActive = false;
                return false;
            } else {
                map.startAnimation();
                lapseActive = true;
                return true;
            }
        }

        return false;
    }

    public void updateMap(int primary, int secondary[], int mapType, int transparency, boolean showLegend, boolean showLocationPins, boolean useViewCentering, boolean longPressQuery, boolean reloadProducts, boolean reloadMap) {


        // Only the flag is cleared here, so the next toggleLapse call starts the animation.
        lapseActive = false;

        // Works out the effective resolution bias. resolutionBias2 wins when it is set; -1 falls
        // back to resolutionBias, and a result of 50 becomes 100. With the defaults -1 and 50,
        // that gives 50 and then 100; a stored 30 stays 30.
        int resolutionBias2 = vSettings.resolutionBias2;
        if (resolutionBias2 == -1)
            resolutionBias2 = vSettings.resolutionBias;
        if (resolutionBias2 == 50)
            resolutionBias2 = 100;

        // Product selection comes before the delegate update, so updateProductIndicators reflects
        // the new selection.
        vProductController.selectProduct(this, primary, secondary, transparency, resolutionBias2, reloadProducts, reloadMap);

        if (delegate != null) {
            delegate.updateProductIndicators();
        }

        // Map Type
        if (mapType != map.getMapType()) {
            // The style is swapped only when it differs, so a plain refresh keeps the current
            // style. map must be non-null at this point.
            map.setMapType(mapType);
        }

        // User Settings
        vSettings.update(primary,
                secondary,
                mapType,
                transparency,
                showLegend,
                showLocationPins,
                useViewCentering,
                longPressQuery,
                false
        );

        // Refresh Map
        if (this.delegate != null) {
            // Reached after vSettings.update with saveInPrefs false: the new values live only in
            // memory until a later save. In that update, primary and secondary can only clear the
            // stored products.
            this.delegate.mapUpdated();
        }
    }

    public void updateMapForSettings(boolean reloadProducts) {


        int resolutionBias2 = vSettings.resolutionBias2;
        if (resolutionBias2 == -1)
            resolutionBias2 = vSettings.resolutionBias;
        if (resolutionBias2 == 50)
            resolutionBias2 = 100;

        // Feeds the stored settings back through updateMap with reloadMap set, which brings the
        // product selection and map style in line with vSettings.
        updateMap(vSettings.primaryProduct,
                vSettings.secondaryProducts,
                vSettings.mapType,
                vSettings.transparencyBias,
                vSettings.showLegend,
                vSettings.showLocationPins,
                vSettings.useViewCentering,
                vSettings.useLongPressQuery,
                false,
                true);
    }

    public void updateMapTypeWithIntent(Intent bundle) {
        // Saves only the map type and does not restyle the live map; that happens on the next
        // updateMap.
        vSettings.updateMapType(bundle, true);
    }

    public void updateSettingsWithIntent(Intent bundle) {
        // Extras missing from the Intent take their defaults here (transparency 15, flags true,
        // primary -1, secondary null). The whole set is then saved, including the camera.
        vSettings.update(bundle, true);
    }

    public void updateMap(boolean reload) {
        // Unlike the ten-argument overload, this only asks the product controller to refresh its
        // selection and leaves vSettings alone.
        vProductController.updateSelectedProduct(this, reload);
    }

    public WeatherMapbox getMap() {
        return this.map;
    }

    public boolean isMapAvailable() {
        // True only between initMap and destroy.
        return (this.map != null && this.weatherMapLoaded);
    }




    /**
     * Nested User Settings / Preferences Container
     */
    public class MapSettings {
        /**
         * These defaults apply only when load is skipped; load uses its own, for example latitude
         * 40 and useViewCentering true.
         */
        public double latitude = 39.8283;
        public double longitude = -98.5795;
        public float zoom = 3;
        public int mapType = 0;
        public int transparencyBias = 15;
        public int resolutionBias2 = -1;
        public int resolutionBias = 50;
        public int primaryProduct = -1;
        /**
         * Can become null through update when an empty or null array is passed.
         */
        public int[] secondaryProducts = new int[0];
        public boolean useLongPressQuery = false;
        public boolean useViewCentering = false;
        public boolean showLegend = true;
        public boolean showLocationPins = true;

        /**
         * Private, so only the controller creates it. As an inner class it reads the controller's
         * context, map and product controller.
         */
        private MapSettings() {
        }

        public void load() {
            SharedPreferences prefs = context.getSharedPreferences(MAP_CONFIGS_PREF, Context.MODE_PRIVATE);

            showLegend = prefs.getBoolean(SHOW_LEGEND_PREF_KEY, true);
            showLocationPins = prefs.getBoolean(LOCATION_PINS, true);

            mapType = prefs.getInt(MAP_TYPE_PREF_KEY, WeatherMapbox.defaultMapStyle());

            // Coordinates are stored as whole micro-degrees; for example, the stored int 40000000
            // times 1E-6 gives 40.0.
            latitude = prefs.getInt(LATITUDE_PREF_KEY, (int) (40 * 1E6)) * 1E-6;
            longitude = prefs.getInt(LONGITUDE_PREF_KEY, (int) (-95 * 1E6)) * 1E-6;
            zoom = prefs.getFloat(ZOOM_PREF_KEY, 3);

            transparencyBias = prefs.getInt(TRANSPARENCY_BIAS_PREF_KEY, 15);
            resolutionBias2 = prefs.getInt(RESOLUTION_BIAS_2_PREF_KEY, -1);
            resolutionBias = prefs.getInt(RESOLUTION_BIAS_PREF_KEY, 50);

            useLongPressQuery = prefs.getBoolean(LONG_PRESS_QUERY_PREF_KEY, false);
            useViewCentering = prefs.getBoolean(VIEW_CENTERING_PREF_KEY, true);

            //process overlay names and settings

            primaryProduct = vProductController.getPrimaryProductIDForName(prefs.getString(PRIMARY_PRODUCT, ""));

            // Secondary products are saved as a set of names. When the set is absent, the
            // controller's enabled list is used, or failing that a one-element array from a plain
            // string under the same key.
            Set<String> savedSevereNames = prefs.getStringSet(SECONDARY_PRODUCTS, null);
            if (savedSevereNames == null) {
                int[] severeAtBootupIds = vProductController.getEnabledSevere();

                // An empty enabled list therefore still yields exactly one id, taken from the
                // fallback name lookup.
                if (severeAtBootupIds.length > 0)
                    secondaryProducts = severeAtBootupIds;
                else
                    secondaryProducts = new int[]{vProductController.getSecondaryProductIDForName(prefs.getString(SECONDARY_PRODUCTS, ""))};
            } else {
                // The ids follow the set's iteration order, which a HashSet does not fix. The
                // result is then passed through getEnabledAndNotSwitchableSevere.
                int[] secondaryProductIds = new int[savedSevereNames.size()];
                int i = 0;
                for (String secondaryName :
                        savedSevereNames) {
                    secondaryProductIds[i++] = vProductController.getSecondaryProductIDForName(secondaryName);
                }

                secondaryProducts = vProductController.getEnabledAndNotSwitchableSevere(secondaryProductIds);
            }
        }

        public void save() {
            SharedPreferences prefs = context.getSharedPreferences(MAP_CONFIGS_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = prefs.edit();
            // Position is written only when the map, its camera position and its target are all
            // non-null; otherwise the earlier stored values remain.
            if (map != null) {
                CameraPosition cp = map.getCameraPosition();
                if (cp != null) {
                    LatLng targetPoint = cp.target;
                    if (targetPoint != null) {
                        // The cast truncates toward zero; for example, 39.8283 degrees times 1E6
                        // is stored as 39828300.
                        edt.putInt(LATITUDE_PREF_KEY, (int) (targetPoint.getLatitude() * 1E6));
                        edt.putInt(LONGITUDE_PREF_KEY, (int) (targetPoint.getLongitude() * 1E6));
                        // Zoom is converted with MbUtil.fromGm before storage.
                        edt.putFloat(ZOOM_PREF_KEY, MbUtil.fromGm(cp.zoom));
                    }
                }
            }
            edt.putInt(MAP_TYPE_PREF_KEY, mapType);
            edt.putBoolean(SHOW_LEGEND_PREF_KEY, showLegend);
            edt.putBoolean(LOCATION_PINS, showLocationPins);
            edt.putBoolean(VIEW_CENTERING_PREF_KEY, useViewCentering);
            edt.putBoolean(LONG_PRESS_QUERY_PREF_KEY, useLongPressQuery);
            edt.putInt(TRANSPARENCY_BIAS_PREF_KEY, transparencyBias);
            edt.putInt(RESOLUTION_BIAS_2_PREF_KEY, resolutionBias2);
            edt.putInt(RESOLUTION_BIAS_PREF_KEY, resolutionBias);


            //store overlay names
            if (primaryProduct < 0) {
                // A negative id means no primary overlay, so the name is removed and load falls
                // back to its default name lookup. The code key is not touched.
                edt.remove(PRIMARY_PRODUCT);
            } else {
                edt.putString(PRIMARY_PRODUCT, vProductController.getProductNameForID(primaryProduct));
                edt.putString(PRIMARY_PRODUCT_CODE, vProductController.getProductCodeForID(primaryProduct));
            }

            // Removing the set makes the next load take the enabled-list fallback.
            if (secondaryProducts == null || secondaryProducts.length == 0) {
                edt.remove(SECONDARY_PRODUCTS);
            } else {
                // Names and codes are gathered into sets, so ids sharing a name or code collapse
                // to one entry.
                Set<String> savedSevereNames = new HashSet<>();
                for (int i = 0; i < secondaryProducts.length; i++) {
                    savedSevereNames.add(vProductController.getProductNameForID(secondaryProducts[i]));
                }
                edt.putStringSet(SECONDARY_PRODUCTS, savedSevereNames);

                Set<String> savedSevereCodes = new HashSet<>();
                for (int i = 0; i < secondaryProducts.length; i++) {
                    savedSevereCodes.add(vProductController.getProductCodeForID(secondaryProducts[i]));
                }
                edt.putStringSet(SECONDARY_PRODUCT_CODES, savedSevereCodes);
            }
            // apply queues the write asynchronously instead of blocking the caller.
            edt.apply();
        }

        /**
         * Writes only the map type and leaves every other stored value as it was.
         */
        public void saveMapType() {
            SharedPreferences prefs = context.getSharedPreferences(MAP_CONFIGS_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = prefs.edit();
            edt.putInt(MAP_TYPE_PREF_KEY, mapType);
            edt.apply();
        }

        /**
         * The ten-argument updateMap passes saveInPrefs false, so those changes stay in memory.
         */
        public void update(int primary, int secondary[], int mapType, int transparency, boolean showLegend, boolean showLocationPins, boolean useViewCentering, boolean useLongPressQuery, boolean saveInPrefs) {
            this.showLegend = showLegend;
            this.showLocationPins = showLocationPins;

            this.useViewCentering = useViewCentering;
            this.useLongPressQuery = useLongPressQuery;

            this.mapType = mapType;
            this.transparencyBias = transparency;

            // overlays are only cleared here, never replaced
            if (primary < 0)
                primaryProduct = -1;

            if (secondary == null || secondary.length == 0)
                secondaryProducts = null;

            if (saveInPrefs)
                save();
        }

        public void updateMapType(Intent intent, boolean reload) {

            // -1 marks an absent extra, in which case the current map type is kept.
            int mapType = intent.getIntExtra(MapboxController.MAP_TYPE_PREF_KEY, -1);
            if (mapType != -1)
                this.mapType = mapType;


            if (reload) {
                saveMapType();
            }
        }

        public void update(Intent intent, boolean reload) {

            // Both product values are replaced outright here; a missing array extra yields null.
            primaryProduct = intent.getIntExtra(MapboxController.SELECTED_OVERLAY_PREF_KEY, -1);
            secondaryProducts = intent.getIntArrayExtra(MapboxController.SELECTED_SEVERE_ARRAY_PREF_KEY);
            transparencyBias = intent.getIntExtra(MapboxController.TRANSPARENCY_BIAS_PREF_KEY, 15);
            showLegend = intent.getBooleanExtra(MapboxController.SHOW_LEGEND_PREF_KEY, true);
            showLocationPins = intent.getBooleanExtra(MapboxController.LOCATION_PINS, true);
            useViewCentering = intent.getBooleanExtra(MapboxController.VIEW_CENTERING_PREF_KEY, true);
            useLongPressQuery = intent.getBooleanExtra(MapboxController.LONG_PRESS_QUERY_PREF_KEY, true);
            int mapType = intent.getIntExtra(MapboxController.MAP_TYPE_PREF_KEY, -1);
            if (mapType != -1)
                this.mapType = mapType;


            // With reload true the whole set is persisted, including the camera position when a
            // map is attached.
            if (reload) {
                save();
            }
        }

        public boolean hasValidCoordinates() {
            // Returns false when either coordinate exactly equals its sentinel; for example, a
            // longitude of exactly -95.0 fails even if the latitude is fine.
            return latitude != -40 && longitude != -95;
        }
    }

    public interface LegendLoadedCallback {
        void onLegendLoaded();
    }

    public interface MapLoadedCallback {
        void onMapLoaded();
    }
}

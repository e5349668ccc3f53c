/*
 * Sets up a fallback saved location from the default coordinates and names held by the
 * BaronForecast singleton. addDefaultLocation checks those four values, builds a
 * BSFavoriteLocationModel and shows a toast for the given reason. It then hands the model to the
 * one BSAddLocationPlaceController this object keeps, turns alerts on for it and calls
 * finishUpdateDefaultLocation, which saves it and reports a failure as a toast.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.ApplicationContextManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.utils.Logger;
import com.google.android.gms.maps.model.LatLng;

public class DefaultLocation {

    public static void onErrorDismissed(final DialogInterface dialog, final int which) {
        onErrorDismissedBody(dialog, which);
    }

    private static void onErrorDismissedBody(final DialogInterface dialog, final int which) {
    }

    /** Saves the default location and logs the result. */
    private void finishUpdateDefaultLocation() {
        final Context context = ApplicationContextManager.getInstance().getAppContext();

        // Saves whatever location the controller holds; addDefaultLocation sets it with
        // setLocation just before calling this.
        controller.updateDefaultLocationForInput(new CompletionHandler() {
            @Override
            public void onSuccess() {
                Logger.iLog("DefaultLocation", "Default location added", context);
            }

            @Override
            public void onFailure(Throwable throwable) {
                final String msg = "Could not save location. Please try again later.";
                presentError("Error", msg);
                Logger.iLog("DefaultLocation", msg, context);
            }
        });
    }

    /**
     * Shows the message as a toast, as this class's other messages: there is no activity here, and
     * a dialog on the application context has no window to show in.
     */
    private void presentError(final String title, final String message) {
        Toast.makeText(ApplicationContextManager.getInstance().getAppContext(), title + ": " + message, Toast.LENGTH_LONG).show();
    }

    /**
     * @param reason 0 -> GPS is off error. 1 -> The user didn't allow GPS service in this app.
     */
    public void addDefaultLocation(int reason) {

        double lat;
        double lng;
        boolean lat_lon_valid = true;
        final Context context = ApplicationContextManager.getInstance().getAppContext();
        Context appContext = ApplicationContextManager.getInstance().getAppContext();
        // The flag is written and committed before any check below, so it is stored as true even
        // when the method then returns without saving a location; commit writes synchronously,
        // unlike apply.
        SharedPreferences.Editor editor = appContext.getSharedPreferences("DefaultPlaceConfiguration", Context.MODE_PRIVATE).edit();
        editor.putBoolean("gpsServicesPermissionAccess", true);
        editor.commit();

        // All four defaults must be non-null and non-empty; if any one is missing, the method
        // returns silently with no toast and no save.
        String defLocLatStr = BaronForecast.getInstance().getDefaultLocLat();
        String defLocLngStr = BaronForecast.getInstance().getDefaultLocLon();
        String defActualName = BaronForecast.getInstance().getDefaultActualName();
        String defLocNickName = BaronForecast.getInstance().getDefaultLocNickName();

        if (defLocLatStr == null || defLocLngStr == null || defActualName == null || defLocNickName == null ||
                defLocLatStr.isEmpty() || defLocLngStr.isEmpty() || defActualName.isEmpty() || defLocNickName.isEmpty()) {
            return;
        }

        // Double.parseDouble accepts forms such as "45.5" or "-73.2"; a value like "abc" throws,
        // and the method then logs and returns.
        try {
            lat = Double.parseDouble(defLocLatStr);
            lng = Double.parseDouble(defLocLngStr);

        } catch (NumberFormatException ex) {
            // These zero assignments only satisfy Java's definite-assignment rule; the flag check
            // below returns before they are used.
            lat = 0;
            lng = 0;

            lat_lon_valid = false;
            Logger.iLog("DefLocCoordinate", "Wrong! Ignored", context);
        }

        if (!lat_lon_valid) return;

        LatLng latLng = new LatLng(lat, lng);
        // The second constructor argument is passed as null, while the actual name and the
        // nickname come from the defaults read above.
        BSFavoriteLocationModel model = new BSFavoriteLocationModel(latLng, null, defActualName, defLocNickName);
        model.setTimeZoneIsCorrect(true);
        model.geocodeTimezone();
        // Any reason other than 0 or 1 shows no toast, but the location is still saved.
        switch (reason) {
            case 0:
                Toast.makeText(context, R.string.gps_device_location_disable, Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(context, R.string.gps_service_permission_denied, Toast.LENGTH_LONG).show();
                break;
        }

        // The location is set on the controller first, because finishUpdateDefaultLocation saves
        // whatever that controller holds; alerts are turned on for it before the save.
        controller.setLocation(model);
        controller.toggleAlertsForLocation(true);
        finishUpdateDefaultLocation();
    }

    /**
     * One controller per DefaultLocation, shared by addDefaultLocation and
     * finishUpdateDefaultLocation, so the save sees the location set earlier.
     */
    private final BSAddLocationPlaceController controller = new BSAddLocationPlaceController();

}

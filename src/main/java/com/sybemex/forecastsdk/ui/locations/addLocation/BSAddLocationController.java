package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.controllers.ServerApi;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.interfaces.PostCompletionHandler;
import com.sybemex.forecastsdk.models.BSFavoriteLocationModel;
import com.sybemex.forecastsdk.models.BSSubscription;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Saves the place of the add-location screen: registered on the alerts server with the alert
 * types chosen for it, then kept among the favourites. A save without a place, or one the server
 * refuses, shows an error and saves nothing.
 */
public class BSAddLocationController {
    protected BSFavoriteLocationModel location;
    /**
     * On unless a place controller turns it off; saveLocation reads it when the save runs.
     */
    protected boolean alertsEnabled = true;

    public void setLocation(BSFavoriteLocationModel location) {
        this.location = location;
    }

    public BSFavoriteLocationModel getLocation() {
        return location;
    }

    /** The alert types from the alerts server by category, in the server's order. */
    public void loadAlertTypes(final AlertTypesHandler handler) {
        ServerApi.getInstance().getAlertTypes(new PostCompletionHandler() {
            @Override
            public void onPostCompleted(JSONObject response) {
                // Keeps the categories in the order they first appear in the reply.
                LinkedHashMap<String, ArrayList<BSSubscription>> types = new LinkedHashMap<>();
                JSONArray list = response.optJSONArray("alert_types");
                // A missing array yields no categories.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    // Missing fields become "" or false.
                    BSSubscription subscription = new BSSubscription(item.optString("uuid"), item.optString("category"),
                            item.optString("alert_title"), item.optString("description"), item.optBoolean("subscribed"));
                    if (!types.containsKey(subscription.getCategory())) {
                        types.put(subscription.getCategory(), new ArrayList<>());
                    }
                    types.get(subscription.getCategory()).add(subscription);
                }
                // Only the category list keeps the order; the HashMap copy does not.
                handler.alertTypesLoaded(new ArrayList<>(types.keySet()), new HashMap<>(types));
            }

            @Override
            public void onPostFailed(Throwable error) {
                // On failure the screen gets no categories and no types.
                handler.alertTypesLoaded(new ArrayList<>(), new HashMap<>());
            }
        });
    }

    public interface AlertTypesHandler {
        void alertTypesLoaded(ArrayList<String> categories, HashMap<String, ArrayList<BSSubscription>> alertTypes);
    }

    /** Saves the place with these subscriptions; without a place the user is told to choose one. */
    public void save(final Activity activity, HashMap<String, BSSubscription> subscriptions, final CompletionHandler handler) {
        if (location == null) {
            presentError(activity, "Choose a place to add.", handler);
            return;
        }
        // The chosen subscriptions replace those with the same keys in the place's map.
        location.getSubscriptionMap().putAll(subscriptions);
        saveLocation(new CompletionHandler() {
            @Override
            public void onSuccess() {
                handler.onSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The caller hears of the failure only once the dialog is dismissed.
                presentError(activity, "Could not save location. Please try again later.", handler);
            }
        });
    }

    /** Registers the place for alerts when they are on, then adds it to the favourites. */
    protected void saveLocation(final CompletionHandler handler) {
        // Without alerts the place is kept locally and the server is not called.
        if (!alertsEnabled) {
            BSFavLocManager.getInstance().addLocation(location);
            handler.onSuccess();
            return;
        }
        // The place joins the favourites only after the server accepts it, so a failure saves
        // nothing.
        location.initOnServer(new CompletionHandler() {
            @Override
            public void onSuccess() {
                BSFavLocManager.getInstance().addLocation(location);
                handler.onSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                handler.onFailure(throwable);
            }
        });
    }

    /** An error with one button; the handler hears of the failure once it is dismissed. */
    private void presentError(Activity activity, String message, CompletionHandler handler) {
        new AlertDialog.Builder(activity)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new CompletionDialogClickListener(this, handler,
                        this instanceof BSAddLocationPlaceController ? 1 : 0))
                .show();
    }

    public static void onErrorDialogClicked(BSAddLocationController controller, CompletionHandler handler, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The message tells apart a save without a place from one that failed.
        handler.onFailure(new IllegalStateException(controller.location == null ? "No place chosen" : "Not saved"));
    }
}

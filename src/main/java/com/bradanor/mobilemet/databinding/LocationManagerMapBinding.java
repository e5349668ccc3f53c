/*
 * Binds the location_manager_map layout with the same shape as the location_manager binding. Its
 * LinearLayout root doubles as locationManager and holds a location name text and a tray image.
 * inflate builds the tree and calls bind, which casts the root and requires both children. It
 * throws, naming the first one absent.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class LocationManagerMapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout locationManager;

    @NonNull
    public final TextView locationName;

    @NonNull
    public final ImageView tray;

    public LocationManagerMapBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout locationManager, @NonNull TextView locationName,
            @NonNull ImageView tray) {
        this.rootView = rootView;
        this.locationManager = locationManager;
        this.locationName = locationName;
        this.tray = tray;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationManagerMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationManagerMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params only; the root is added to it below on
        // request, and that path needs parent to be non-null.
        View root = inflater.inflate(R.layout.location_manager_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationManagerMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting before the lookups means a root of the wrong type fails with
            // ClassCastException first, and locationManager ends up identical to rootView.
            LinearLayout locationManager = (LinearLayout) rootView;

            id = R.id.locationName;
            TextView locationName = ViewBindings.findChildViewById(rootView, id);
            if (locationName == null) {
                break missingId;
            }

            id = R.id.tray;
            ImageView tray = ViewBindings.findChildViewById(rootView, id);
            if (tray == null) {
                break missingId;
            }

            return new LocationManagerMapBinding((LinearLayout) rootView, locationManager,
                    locationName, tray);
        }
        // Example: if locationName is missing, id is still R.id.locationName and tray is never
        // looked up, so the message names locationName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

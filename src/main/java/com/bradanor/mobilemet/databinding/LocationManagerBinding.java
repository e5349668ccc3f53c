/*
 * Binds the location_manager layout, whose LinearLayout root also serves as the locationManager
 * field and contains a location name text and a tray image. inflate creates the tree and calls
 * bind, which casts the root first and then requires both children. It throws on the first child
 * missing.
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

public final class LocationManagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout locationManager;

    @NonNull
    public final TextView locationName;

    @NonNull
    public final ImageView tray;

    public LocationManagerBinding(@NonNull LinearLayout rootView,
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
    public static LocationManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here; the root is added to it below only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.location_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationManagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException rather than the missing-view error. It also makes locationManager
            // the same object as rootView.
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

            return new LocationManagerBinding((LinearLayout) rootView, locationManager,
                    locationName, tray);
        }
        // Example: locationName found but tray absent leaves id at R.id.tray, so the message names
        // tray.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

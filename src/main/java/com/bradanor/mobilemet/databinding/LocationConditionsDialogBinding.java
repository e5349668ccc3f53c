/*
 * Binds the location_conditions_dialog layout, a LinearLayout root holding an alerts list and a
 * message text. The inflate overloads build the tree and pass it to bind, which looks up both
 * children by id and throws, naming the first one not found. topLevel is not looked up: it is the
 * root itself.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class LocationConditionsDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ListView alertsList;

    @NonNull
    public final TextView message;

    @NonNull
    public final LinearLayout topLevel;

    public LocationConditionsDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ListView alertsList, @NonNull TextView message,
            @NonNull LinearLayout topLevel) {
        this.rootView = rootView;
        this.alertsList = alertsList;
        this.message = message;
        this.topLevel = topLevel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationConditionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationConditionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root without attaching it; addView below runs
        // only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.location_conditions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationConditionsDialogBinding bind(@NonNull View rootView) {
        int id;
        // alertsList is checked before message, so if both are absent the error names alertsList.
        missingId: {
            id = R.id.alertsList;
            ListView alertsList = ViewBindings.findChildViewById(rootView, id);
            if (alertsList == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The root is cast rather than searched, so topLevel and rootView are the same
            // LinearLayout; a root of another type throws ClassCastException here.
            LinearLayout topLevel = (LinearLayout) rootView;

            return new LocationConditionsDialogBinding((LinearLayout) rootView, alertsList, message,
                    topLevel);
        }
        // id holds whichever lookup failed, because each break happens right after its own id is
        // assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

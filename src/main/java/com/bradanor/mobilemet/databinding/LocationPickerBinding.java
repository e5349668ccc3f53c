/*
 * Binds the location_picker layout under a RelativeLayout root: an address field and find button,
 * a Google Maps MapView, a progress bar, a caption and OK and cancel buttons, with two grouping
 * layouts. inflate creates the tree and hands it to bind. bind requires all nine children, checks
 * them in a fixed order and throws on the first one absent. The binding only locates and stores
 * these views and makes no MapView calls of its own.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.google.android.gms.maps.MapView;

public final class LocationPickerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText addressField;

    @NonNull
    public final LinearLayout addressGroup;

    @NonNull
    public final LinearLayout buttonsGroup;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView caption;

    @NonNull
    public final Button findButton;

    /**
     * Only located and stored here; no MapView lifecycle methods such as onCreate are called by
     * this class, so the code using the binding must drive them.
     */
    @NonNull
    public final MapView map1;

    @NonNull
    public final Button okButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Assigns the ten references as given without any checks; bind is what ensures each came from
     * the inflated tree.
     */
    public LocationPickerBinding(@NonNull RelativeLayout rootView, @NonNull EditText addressField,
            @NonNull LinearLayout addressGroup, @NonNull LinearLayout buttonsGroup,
            @NonNull Button cancelButton, @NonNull TextView caption, @NonNull Button findButton,
            @NonNull MapView map1, @NonNull Button okButton, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.addressField = addressField;
        this.addressGroup = addressGroup;
        this.buttonsGroup = buttonsGroup;
        this.cancelButton = cancelButton;
        this.caption = caption;
        this.findButton = findButton;
        this.map1 = map1;
        this.okButton = okButton;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params for the root without attaching it; addView below runs
        // only on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.location_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationPickerBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this block with id set to the lookup that just failed, jumping past
        // the return to the exception.
        missingId: {
            // Lookups run in alphabetical order of the field names, from addressField to
            // progressBar, so the reported view is the alphabetically first one missing.
            id = R.id.addressField;
            EditText addressField = ViewBindings.findChildViewById(rootView, id);
            if (addressField == null) {
                break missingId;
            }

            id = R.id.addressGroup;
            LinearLayout addressGroup = ViewBindings.findChildViewById(rootView, id);
            if (addressGroup == null) {
                break missingId;
            }

            id = R.id.buttonsGroup;
            LinearLayout buttonsGroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonsGroup == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.findButton;
            Button findButton = ViewBindings.findChildViewById(rootView, id);
            if (findButton == null) {
                break missingId;
            }

            id = R.id.map1;
            MapView map1 = ViewBindings.findChildViewById(rootView, id);
            if (map1 == null) {
                break missingId;
            }

            id = R.id.okButton;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found, so a missing child is
            // reported before a wrong root type would raise ClassCastException.
            return new LocationPickerBinding((RelativeLayout) rootView, addressField, addressGroup,
                    buttonsGroup, cancelButton, caption, findButton, map1, okButton, progressBar);
        }
        // Example: if addressField through findButton exist but map1 does not, id holds R.id.map1,
        // okButton and progressBar are never searched, and the message names map1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

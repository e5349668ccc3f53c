/*
 * Binds the location_manager_dialog layout, exposing only its FrameLayout root with no named
 * children. inflate creates the tree and passes it to bind, which does no id lookups and only
 * checks and casts the root.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class LocationManagerDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LocationManagerDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationManagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationManagerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done separately below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.location_manager_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationManagerDialogBinding bind(@NonNull View rootView) {
        // A cast accepts null, so without this check a null root would yield a binding whose root
        // is null; instead the caller gets a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new LocationManagerDialogBinding((FrameLayout) rootView);
    }
}

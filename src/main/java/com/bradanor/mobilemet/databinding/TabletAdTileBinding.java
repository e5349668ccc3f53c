/*
 * Binds the tablet_ad_tile layout: a RelativeLayout root with one required FrameLayout child that
 * holds ads. The inflate overloads inflate the layout unattached, optionally add it to parent, and
 * then pass the root to bind. bind fails with a named exception if the child is absent.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

/**
 * A view binding class for the tablet_ad_tile layout file
 */
public final class TabletAdTileBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    public TabletAdTileBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletAdTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletAdTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater. It is added only when attachToParent is
        // true, and a true value needs a non-null parent.
        View root = inflater.inflate(R.layout.tablet_ad_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletAdTileBinding bind(@NonNull View rootView) {
        // id keeps the ID being looked up, so a break from the block leaves the missing view's ID
        // for the message after it.
        int id;
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Built only when adContainer was found. A root that is not a RelativeLayout throws
            // ClassCastException here.
            return new TabletAdTileBinding((RelativeLayout) rootView, adContainer);
        }
        // Converts the numeric ID to its resource name so the exception says which view the layout
        // lacks, here always adContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

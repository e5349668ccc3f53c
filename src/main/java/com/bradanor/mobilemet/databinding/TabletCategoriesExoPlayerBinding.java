/*
 * Binds the tablet_categories_exo_player layout: a FrameLayout root holding an ads play button
 * frame, an expand CheckBox and a media3 PlayerView. Both inflate overloads inflate unattached,
 * optionally add the root to parent, and then call bind. bind looks up the three children in order
 * and builds the binding only when all exist. Otherwise it throws a NullPointerException naming
 * the first missing view.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

/**
 * A view binding class for the tablet_categories_exo_player layout file
 */
public final class TabletCategoriesExoPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The ads play button is a FrameLayout container here, not a Button widget.
     */
    @NonNull
    public final FrameLayout adsPlayBtn;

    /**
     * The expand control is a CheckBox, so it carries a checked state as well as click events.
     */
    @NonNull
    public final CheckBox expandButton;

    @NonNull
    public final PlayerView mPlayerView;

    public TabletCategoriesExoPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout adsPlayBtn, @NonNull CheckBox expandButton,
            @NonNull PlayerView mPlayerView) {
        this.rootView = rootView;
        this.adsPlayBtn = adsPlayBtn;
        this.expandButton = expandButton;
        this.mPlayerView = mPlayerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletCategoriesExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletCategoriesExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent only on request, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.tablet_categories_exo_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletCategoriesExoPlayerBinding bind(@NonNull View rootView) {
        // id records the lookup underway, so a break leaves the missing ID. For example, if
        // mPlayerView is absent after the first two succeed, the message names mPlayerView.
        int id;
        missingId: {
            id = R.id.adsPlayBtn;
            FrameLayout adsPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (adsPlayBtn == null) {
                break missingId;
            }

            id = R.id.expandButton;
            CheckBox expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.mPlayerView;
            // The view under this ID must be a media3 PlayerView, or the assignment throws
            // ClassCastException instead of returning null.
            PlayerView mPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (mPlayerView == null) {
                break missingId;
            }

            // Reached only when all three children were found. A root that is not a FrameLayout
            // fails this cast.
            return new TabletCategoriesExoPlayerBinding((FrameLayout) rootView, adsPlayBtn,
                    expandButton, mPlayerView);
        }
        // getResourceName gives the readable name of the failing ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

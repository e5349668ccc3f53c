/*
 * Binds the menu_frame layout, exposing its FrameLayout root both as rootView and as menuFrame.
 * inflate builds the tree and passes it to bind, which wraps the root without any id lookups.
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

public final class MenuFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same object as rootView, because bind casts the root into both fields rather than searching
     * for a child.
     */
    @NonNull
    public final FrameLayout menuFrame;

    public MenuFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout menuFrame) {
        this.rootView = rootView;
        this.menuFrame = menuFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done below on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.menu_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuFrameBinding bind(@NonNull View rootView) {
        // A cast would let null through, so this check throws a NullPointerException with the
        // message rootView instead of building a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        FrameLayout menuFrame = (FrameLayout) rootView;

        return new MenuFrameBinding((FrameLayout) rootView, menuFrame);
    }
}

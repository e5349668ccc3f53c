/*
 * Wraps a splash_page layout whose root is a FrameLayout with no child views bound by ID. The
 * short inflate passes a null parent and no attaching to the long one, which inflates the layout
 * and hands the result to bind.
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

/**
 * A view binding class for the splash_page layout file
 */
public final class SplashPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public SplashPageBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The addView call below adds the root only on request, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.splash_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashPageBinding bind(@NonNull View rootView) {
        // The root must be non-null and a FrameLayout, or this throws before any binding exists.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SplashPageBinding((FrameLayout) rootView);
    }
}

/*
 * Binds the menu layout by wrapping its root, typed only as View, with no named children. inflate
 * creates the tree and passes it to bind, which checks the root for null and wraps it.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class MenuBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public MenuBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params; addView below runs on request and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is rootView, so no binding
        // ever holds a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No cast is needed because the field type is View, so a root of any view type is
        // accepted.
        return new MenuBinding(rootView);
    }
}

/*
 * Binds the tablet_categories layout, whose root RelativeLayout is itself the categories
 * container. No children are bound by ID. The inflate paths inflate unattached, optionally attach,
 * and call bind, which wraps the root once.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

/**
 * A view binding class for the tablet_categories layout file
 */
public final class TabletCategoriesBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout categoriesContainer;

    public TabletCategoriesBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout categoriesContainer) {
        this.rootView = rootView;
        this.categoriesContainer = categoriesContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach. A true attachToParent adds the root by hand and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tablet_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletCategoriesBinding bind(@NonNull View rootView) {
        // The only check in bind: a null root throws with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields receive the same RelativeLayout, so categoriesContainer and rootView are
        // always one view. A root of any other type fails the cast.
        return new TabletCategoriesBinding((RelativeLayout) rootView,
                (RelativeLayout) rootView);
    }
}

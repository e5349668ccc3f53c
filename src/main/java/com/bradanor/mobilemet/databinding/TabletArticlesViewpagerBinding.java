/*
 * Binds the tablet_articles_viewpager layout, whose root is itself a ViewPager2 with no children
 * bound by ID. Each inflate path inflates the layout unattached, attaches it only on request, and
 * passes it to bind. bind wraps the root once under two field names.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bradanor.mobilemet.R;

/**
 * A view binding class for the tablet_articles_viewpager layout file
 */
public final class TabletArticlesViewpagerBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 rootView;

    @NonNull
    public final ViewPager2 articlesViewPager;

    public TabletArticlesViewpagerBinding(@NonNull ViewPager2 rootView,
            @NonNull ViewPager2 articlesViewPager) {
        this.rootView = rootView;
        this.articlesViewPager = articlesViewPager;
    }

    @Override
    @NonNull
    public ViewPager2 getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletArticlesViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletArticlesViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach the root. addView below does that only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.tablet_articles_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletArticlesViewpagerBinding bind(@NonNull View rootView) {
        // Rejects a null root by name. There is no child lookup, so this is the only missing-view
        // check.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields get the same object because the root is the articles pager. rootView and
        // articlesViewPager therefore always refer to one view.
        return new TabletArticlesViewpagerBinding((ViewPager2) rootView,
                (ViewPager2) rootView);
    }
}

/*
 * Binds the tab_host layout: a FrameLayout root holding a FragmentTabHost that uses the platform
 * tab IDs, a splash image and content containers. Both inflate overloads inflate the layout
 * unattached, optionally add it to parent, then call bind. bind looks up the six required children
 * in a fixed order and builds the binding only if every one is found, so a binding never holds a
 * null field.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

/**
 * A view binding class for the tab_host layout file
 */
public final class TabHostBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout realcontent;

    @NonNull
    public final LinearLayout reallayout;

    @NonNull
    public final ImageView splashScreenImage;

    @NonNull
    public final FrameLayout tabcontent;

    @NonNull
    public final FragmentTabHost tabhost;

    @NonNull
    public final TabWidget tabs;

    public TabHostBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout realcontent,
            @NonNull LinearLayout reallayout, @NonNull ImageView splashScreenImage,
            @NonNull FrameLayout tabcontent, @NonNull FragmentTabHost tabhost,
            @NonNull TabWidget tabs) {
        this.rootView = rootView;
        this.realcontent = realcontent;
        this.reallayout = reallayout;
        this.splashScreenImage = splashScreenImage;
        this.tabcontent = tabcontent;
        this.tabhost = tabhost;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater size the root from parent's layout
        // params. The root is added only when attachToParent is true, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.tab_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabHostBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so a failed lookup breaks out of the
        // block with the culprit still in id. For example, if reallayout is absent, id is
        // R.id.reallayout at the break, and the message below names that view.
        int id;
        missingId: {
            id = R.id.realcontent;
            FrameLayout realcontent = ViewBindings.findChildViewById(rootView, id);
            if (realcontent == null) {
                break missingId;
            }

            id = R.id.reallayout;
            LinearLayout reallayout = ViewBindings.findChildViewById(rootView, id);
            if (reallayout == null) {
                break missingId;
            }

            id = R.id.splashScreenImage;
            ImageView splashScreenImage = ViewBindings.findChildViewById(rootView, id);
            if (splashScreenImage == null) {
                break missingId;
            }

            // This and the next two IDs come from the platform's android.R rather than the app's
            // R. A missing one is therefore reported under the android package name.
            id = android.R.id.tabcontent;
            FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
            if (tabcontent == null) {
                break missingId;
            }

            id = android.R.id.tabhost;
            FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
            if (tabhost == null) {
                break missingId;
            }

            id = android.R.id.tabs;
            TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. A root that is not a FrameLayout fails
            // this cast with ClassCastException.
            return new TabHostBinding((FrameLayout) rootView, realcontent, reallayout,
                    splashScreenImage, tabcontent, tabhost, tabs);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the error text
        // is readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the inflated location_conditions_balloon layout in an object holding typed references to
 * its RelativeLayout root and eight named views, so callers need no lookups of their own. Either
 * inflate overload builds the view tree and hands it to bind. bind can also be called directly on
 * a tree inflated elsewhere. It finds each required child by id in a fixed order and throws on the
 * first one absent. The binding keeps only these final references and no other state.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class LocationConditionsBalloonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    /**
     * Not a child lookup: bind stores the root view here as well, so this field and rootView
     * always refer to the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout balloonInnerLayout;

    @NonNull
    public final TextView caption;

    @NonNull
    public final LinearLayout textDetails;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ImageView triangleIconForAlerts;

    @NonNull
    public final ImageView weatherIcon;

    /**
     * Stores the views as given with no checks; bind is the path that ensures they all come from
     * one tree and that each looked-up child is non-null.
     */
    public LocationConditionsBalloonBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView arrowIcon, @NonNull RelativeLayout balloonInnerLayout,
            @NonNull TextView caption, @NonNull LinearLayout textDetails,
            @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull ImageView triangleIconForAlerts, @NonNull ImageView weatherIcon) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.balloonInnerLayout = balloonInnerLayout;
        this.caption = caption;
        this.textDetails = textDetails;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.triangleIconForAlerts = triangleIconForAlerts;
        this.weatherIcon = weatherIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationConditionsBalloonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationConditionsBalloonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout params be built for that parent's type, while
        // false keeps the inflater from attaching it. Attachment happens below only on request, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.location_conditions_balloon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationConditionsBalloonBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the first required
        // view that was not found.
        int id;
        // Every failed lookup breaks out of this labeled block, which skips the return and reaches
        // the exception after it.
        missingId: {
            id = R.id.arrowIcon;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, after arrowIcon is
            // found but before the remaining lookups run.
            RelativeLayout balloonInnerLayout = (RelativeLayout) rootView;

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.textDetails;
            LinearLayout textDetails = ViewBindings.findChildViewById(rootView, id);
            if (textDetails == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.triangleIconForAlerts;
            ImageView triangleIconForAlerts = ViewBindings.findChildViewById(rootView, id);
            if (triangleIconForAlerts == null) {
                break missingId;
            }

            id = R.id.weatherIcon;
            ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon == null) {
                break missingId;
            }

            // Reached only when all six child lookups after arrowIcon succeeded as well.
            return new LocationConditionsBalloonBinding((RelativeLayout) rootView, arrowIcon,
                    balloonInnerLayout, caption, textDetails, textView1, textView2,
                    triangleIconForAlerts, weatherIcon);
        }
        // Example: if arrowIcon through textView1 are found but textView2 is not, id still holds
        // R.id.textView2, so the message ends with that id's full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

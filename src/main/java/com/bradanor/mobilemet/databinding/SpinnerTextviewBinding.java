/*
 * Wraps a spinner_textview layout whose root is itself a TextView, so the binding holds just that
 * one view. Both inflate overloads end in bind, and bind can also wrap a view that was inflated
 * elsewhere.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

/**
 * A view binding class for the spinner_textview layout file
 */
public final class SpinnerTextviewBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public SpinnerTextviewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here, so parent only supplies layout params. The
        // root is added by hand only when attachToParent is true, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.spinner_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerTextviewBinding bind(@NonNull View rootView) {
        // A null root is rejected by name. A non-null root that is not a TextView fails the cast
        // below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SpinnerTextviewBinding((TextView) rootView);
    }
}

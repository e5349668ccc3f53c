/*
 * Binds the mediaview layout, a RelativeLayout root with play and stop buttons and a volume seek
 * bar. inflate builds the tree and hands it to bind. bind finds the three children by id in the
 * order play, stop, volume and throws, naming the first not found. No listeners are attached here;
 * the fields are plain references for callers to wire up.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class MediaviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button play;

    @NonNull
    public final Button stop;

    @NonNull
    public final SeekBar volume;

    public MediaviewBinding(@NonNull RelativeLayout rootView, @NonNull Button play,
            @NonNull Button stop, @NonNull SeekBar volume) {
        this.rootView = rootView;
        this.play = play;
        this.stop = stop;
        this.volume = volume;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; the root is added to it below only on request,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.mediaview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // play is searched first, so if every control is missing the error names play.
            id = R.id.play;
            Button play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.stop;
            Button stop = ViewBindings.findChildViewById(rootView, id);
            if (stop == null) {
                break missingId;
            }

            id = R.id.volume;
            SeekBar volume = ViewBindings.findChildViewById(rootView, id);
            if (volume == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed; a root of another type throws
            // ClassCastException here.
            return new MediaviewBinding((RelativeLayout) rootView, play, stop, volume);
        }
        // Example: play and stop found but volume missing leaves id at R.id.volume, and the
        // message names volume.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

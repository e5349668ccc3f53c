/*
 * Binds the playback_control_view layout: a LinearLayout root holding a play/pause ImageButton, a
 * position TextView and a media3 DefaultTimeBar. Callers either inflate fresh through inflate,
 * which hands the new root to bind, or pass an already inflated root to bind directly. Either way,
 * all three children must be found under the root or bind throws. The returned object only holds
 * references and keeps no other state.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class PlaybackControlViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  public PlaybackControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params, and is added
    // afterwards only when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackControlViewBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in a fixed order and the first null wins. If both exo_position and
    // exo_progress are absent, only exo_position is named in the exception.
    missingId: {
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, R.id.exo_play_pause);
      if (exoPlayPause == null) {
        id = R.id.exo_play_pause;
        break missingId;
      }
      TextView exoPosition = ViewBindings.findChildViewById(rootView, R.id.exo_position);
      if (exoPosition == null) {
        id = R.id.exo_position;
        break missingId;
      }
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, R.id.exo_progress);
      if (exoProgress == null) {
        id = R.id.exo_progress;
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new PlaybackControlViewBinding((LinearLayout) rootView, exoPlayPause, exoPosition,
          exoProgress);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing time bar
    // gives a message ending in id/exo_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the playback_stream_control_view layout. It has the same play/pause, position and time-bar
 * children as the plain playback controls, plus a fullscreen ImageView. inflate creates the view
 * tree, attaches it only on request and delegates to bind, which resolves all four children by id
 * before building the object. A missing child aborts the whole bind with a NullPointerException
 * that names the resource. No partial binding is ever returned.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class PlaybackStreamControlViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ImageView rather than ImageButton, so a plain ImageView with this id satisfies the
   * lookup.
   */
  @NonNull
  public final ImageView exoFullscreenBtn;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  public PlaybackStreamControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exoFullscreenBtn, @NonNull ImageButton exoPlayPause,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.exoFullscreenBtn = exoFullscreenBtn;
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
  public static PlaybackStreamControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackStreamControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and parent only supplies layout params. attachToParent true
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.playback_stream_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackStreamControlViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is fullscreen button, play/pause, position, then progress. Whichever of
    // these is missing first is the one reported, even if later ones are missing too.
    missingId: {
      ImageView exoFullscreenBtn = ViewBindings.findChildViewById(rootView, R.id.exo_fullscreen_btn);
      if (exoFullscreenBtn == null) {
        id = R.id.exo_fullscreen_btn;
        break missingId;
      }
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
      // The constructor receives only non-null children here, because every null case has already
      // broken out of the block. The root cast throws ClassCastException if the layout root is not
      // a LinearLayout.
      return new PlaybackStreamControlViewBinding((LinearLayout) rootView, exoFullscreenBtn,
          exoPlayPause, exoPosition, exoProgress);
    }
    // Reached only through a break. id holds the first missing resource id, which is resolved to
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

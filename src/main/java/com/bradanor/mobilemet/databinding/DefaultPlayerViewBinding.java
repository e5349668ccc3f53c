/*
 * Inflates default_player_view or binds an existing view tree, exposing the player, the mute
 * checkbox, the picture-in-picture button and their two background views. bind checks the five
 * children in a fixed order and stops at the first one not found, so the exception names only that
 * first missing id.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class DefaultPlayerViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgMute;

  @NonNull
  public final View bgPip;

  @NonNull
  public final CheckBox muteBtn;

  @NonNull
  public final ImageButton pip;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout root;

  public DefaultPlayerViewBinding(ConstraintLayout rootView, @NonNull View bgMute,
      @NonNull View bgPip, @NonNull CheckBox muteBtn, @NonNull ImageButton pip,
      @NonNull PlayerView playerView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.bgMute = bgMute;
    this.bgPip = bgPip;
    this.muteBtn = muteBtn;
    this.pip = pip;
    this.playerView = playerView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against; the three-argument overload is the one that supplies a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPlayerViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break it names the missing view
    // for the message below.
    int id;
    missingId: {
      id = R.id.bgMute;
      View bgMute = ViewBindings.findChildViewById(rootView, id);
      if (bgMute == null) {
        break missingId;
      }

      id = R.id.bgPip;
      View bgPip = ViewBindings.findChildViewById(rootView, id);
      if (bgPip == null) {
        break missingId;
      }

      id = R.id.muteBtn;
      CheckBox muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.pip;
      ImageButton pip = ViewBindings.findChildViewById(rootView, id);
      if (pip == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // root is the layout's own root taken by cast rather than searched for, because
      // findChildViewById looks only below rootView. It is the same object as rootView, and a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DefaultPlayerViewBinding((ConstraintLayout) rootView, bgMute, bgPip, muteBtn, pip,
          playerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

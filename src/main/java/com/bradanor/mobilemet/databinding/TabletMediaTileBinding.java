/*
 * Binds the tablet media tile layout, a RelativeLayout root with play and stop buttons and a
 * volume SeekBar. inflate builds the view tree and passes it to bind. bind resolves the three
 * controls in that order and either returns the binding or throws naming the first missing one.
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

public final class TabletMediaTileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button play;

  @NonNull
  public final Button stop;

  @NonNull
  public final SeekBar volume;

  public TabletMediaTileBinding(@NonNull RelativeLayout rootView, @NonNull Button play,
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
  public static TabletMediaTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletMediaTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. With attachToParent true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.tablet_media_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletMediaTileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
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

      // If play and stop are found but volume is not, id holds R.id.volume and the exception names
      // that resource.
      id = R.id.volume;
      SeekBar volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type.
      return new TabletMediaTileBinding((RelativeLayout) rootView, play, stop, volume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the activity_player layout: a ConstraintLayout root containing a
 * player view and a title text view. inflate creates the layout and calls bind. bind looks up the
 * two children by ID and throws, naming the first one missing; the playerViewLayout field is the
 * root itself rather than a looked-up child.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlayerView mPlayerView;

  @NonNull
  public final ConstraintLayout playerViewLayout;

  @NonNull
  public final TextView textTitle;

  public ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView mPlayerView, @NonNull ConstraintLayout playerViewLayout,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.mPlayerView = mPlayerView;
    this.playerViewLayout = playerViewLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root to the parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // mPlayerView is checked first and textTitle second; id tracks the current lookup so a break
    // reports the right one.
    missingId: {
      id = R.id.mPlayerView;
      PlayerView mPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mPlayerView == null) {
        break missingId;
      }

      // The layout field is the root view itself, so no lookup is needed and this step cannot fail
      // except by the cast.
      ConstraintLayout playerViewLayout = (ConstraintLayout) rootView;

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView and playerViewLayout refer to the same ConstraintLayout object.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, mPlayerView, playerViewLayout,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the video_activity layout, whose ConstraintLayout root serves as both rootView and
 * mainViewFullScreen, and whose one looked-up child is the textTitle TextView. inflate creates and
 * optionally attaches the layout. bind then casts the root and checks for textTitle, throwing a
 * NullPointerException with the id's name if it is absent.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class VideoActivityBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainViewFullScreen;

  @NonNull
  public final TextView textTitle;

  public VideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainViewFullScreen, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.mainViewFullScreen = mainViewFullScreen;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Not a lookup: a root that is not a ConstraintLayout throws ClassCastException here, before
      // id is assigned, so the missing-view message never applies to it.
      ConstraintLayout mainViewFullScreen = (ConstraintLayout) rootView;

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, the same object as mainViewFullScreen.
      return new VideoActivityBinding((ConstraintLayout) rootView, mainViewFullScreen, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the feed layout or binds an existing tree, giving typed access to a FrameLayout root, a
 * LinearLayout and a ListView. The feedContent field is the root itself, while the other two are
 * found among its descendants, and any missing one ends bind with an exception naming it.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class FeedBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout feedContent;

  @NonNull
  public final LinearLayout feedList;

  @NonNull
  public final ListView list;

  public FeedBinding(FrameLayout rootView, @NonNull FrameLayout feedContent,
      @NonNull LinearLayout feedList, @NonNull ListView list) {
    this.rootView = rootView;
    this.feedContent = feedContent;
    this.feedList = feedList;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    // feedContent is taken from the root by cast, since findChildViewById skips the view it is
    // called on. This cast runs before any lookup, so a wrong root type throws ClassCastException
    // before a missing id could be reported.
    FrameLayout feedContent = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.feedList;
      LinearLayout feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // The list uses the platform id android.R.id.list rather than an app id, so if it is missing
      // the message below names it as android:id/list.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FeedBinding((FrameLayout) rootView, feedContent, feedList, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

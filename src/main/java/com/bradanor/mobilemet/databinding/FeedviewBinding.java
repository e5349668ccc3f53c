/*
 * Inflates feedview or binds an existing tree, exposing a back button, a progress bar, a title
 * image, a LinearLayout, the FrameLayout root and a VideoEnabledWebView. bind searches five
 * children in order and takes topWebView from the root itself, throwing with the id of the first
 * child not found.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.views.video.VideoEnabledWebView;

public final class FeedviewBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final Button backarrow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView titleBar;

  @NonNull
  public final LinearLayout topLevelView;

  @NonNull
  public final FrameLayout topWebView;

  @NonNull
  public final VideoEnabledWebView webviewer;

  public FeedviewBinding(FrameLayout rootView, @NonNull Button backarrow,
      @NonNull ProgressBar progressBar, @NonNull ImageView titleBar,
      @NonNull LinearLayout topLevelView, @NonNull FrameLayout topWebView,
      @NonNull VideoEnabledWebView webviewer) {
    this.rootView = rootView;
    this.backarrow = backarrow;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.topLevelView = topLevelView;
    this.topWebView = topWebView;
    this.webviewer = webviewer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedviewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and control breaks out of the
    // labelled block, it still holds that failing id for the message.
    int id;
    missingId: {
      id = R.id.backarrow;
      Button backarrow = ViewBindings.findChildViewById(rootView, id);
      if (backarrow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ImageView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topLevelView;
      LinearLayout topLevelView = ViewBindings.findChildViewById(rootView, id);
      if (topLevelView == null) {
        break missingId;
      }

      // topWebView is the root view taken by cast rather than a searched child, because
      // findChildViewById does not match the view it starts from; it is the same object as
      // rootView. The cast sits between lookups, so with a non-FrameLayout root a missing
      // backarrow, progressBar, titleBar or topLevelView is reported first, and otherwise the
      // ClassCastException comes before webviewer is checked.
      FrameLayout topWebView = (FrameLayout) rootView;

      // findChildViewById is generic and casts to the declared type at this assignment, so a view
      // of another class at this id raises ClassCastException here.
      id = R.id.webviewer;
      VideoEnabledWebView webviewer = ViewBindings.findChildViewById(rootView, id);
      if (webviewer == null) {
        break missingId;
      }

      return new FeedviewBinding((FrameLayout) rootView, backarrow, progressBar, titleBar,
          topLevelView, topWebView, webviewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

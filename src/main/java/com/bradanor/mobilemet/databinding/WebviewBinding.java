/*
 * Binds the webview layout, whose FrameLayout root contains a LinearLayout topLevelView and a
 * VideoEnabledWebView. The root also serves as topWebView, so getRoot() and topWebView return the
 * same view. bind looks up only topLevelView and webviewer by ID, in that order, and throws an
 * error naming the first one that is missing. inflate always ends in bind after inflating.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.views.video.VideoEnabledWebView;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout topLevelView;

  @NonNull
  public final FrameLayout topWebView;

  @NonNull
  public final VideoEnabledWebView webviewer;

  public WebviewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout topLevelView,
      @NonNull FrameLayout topWebView, @NonNull VideoEnabledWebView webviewer) {
    this.rootView = rootView;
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
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root rather than the parent. The
    // parent only contributes layout params, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A break leaves id set to the failed lookup's ID. If topLevelView and webviewer are both
    // absent, the error names topLevelView.
    missingId: {
      id = R.id.topLevelView;
      LinearLayout topLevelView = ViewBindings.findChildViewById(rootView, id);
      if (topLevelView == null) {
        break missingId;
      }

      // The root itself is used here, since the ID lookups only cover views below it. This cast
      // leaves id unchanged and throws ClassCastException if the root is not a FrameLayout.
      FrameLayout topWebView = (FrameLayout) rootView;

      id = R.id.webviewer;
      VideoEnabledWebView webviewer = ViewBindings.findChildViewById(rootView, id);
      if (webviewer == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and again as topWebView.
      return new WebviewBinding((FrameLayout) rootView, topLevelView, topWebView, webviewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout whose children include an ad container, separate video and non-video
 * layouts and a VideoEnabledWebView. Inflation always happens unattached, with an optional manual
 * attach, and the result goes through bind. bind checks the four children in order inside a
 * labeled block, then exposes the root a second time as webviewparent, so those two fields always
 * refer to the same object.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.views.video.VideoEnabledWebView;

public final class TabletTwitterWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final VideoEnabledWebView webview;

  @NonNull
  public final RelativeLayout webviewparent;

  public TabletTwitterWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout nonVideoLayout,
      @NonNull RelativeLayout videoLayout, @NonNull VideoEnabledWebView webview,
      @NonNull RelativeLayout webviewparent) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.nonVideoLayout = nonVideoLayout;
    this.videoLayout = videoLayout;
    this.webview = webview;
    this.webviewparent = webviewparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletTwitterWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletTwitterWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here; attachment is done separately below
    // and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.tablet_twitter_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletTwitterWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup; the first null lookup breaks out with id still
    // set, so only that first missing view is reported, e.g. a layout lacking both videoLayout and
    // webview reports videoLayout.
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      VideoEnabledWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // webviewparent is not searched for: it is the root view itself, cast again, so it can never
      // be missing.
      RelativeLayout webviewparent = (RelativeLayout) rootView;

      return new TabletTwitterWebviewBinding((RelativeLayout) rootView, adContainer, nonVideoLayout,
          videoLayout, webview, webviewparent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout root that must contain a VideoEnabledWebView, following the same
 * inflate-then-bind path as the other bindings: inflation never attaches directly, attachment is
 * an explicit addView, and bind validates the one required child.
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

public final class TabletTwitterWebviewDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final VideoEnabledWebView webview;

  @NonNull
  public final RelativeLayout webviewparent;

  public TabletTwitterWebviewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoEnabledWebView webview, @NonNull RelativeLayout webviewparent) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewparent = webviewparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletTwitterWebviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletTwitterWebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.tablet_twitter_webview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletTwitterWebviewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Only webview is looked up, so a break always reports the webview id; the exception message
    // carries its resource name from getResourceName.
    missingId: {
      id = R.id.webview;
      VideoEnabledWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root doubles as webviewparent, so both fields hold the same RelativeLayout; the cast
      // throws ClassCastException if the inflated root is another type.
      RelativeLayout webviewparent = (RelativeLayout) rootView;

      return new TabletTwitterWebviewDialogBinding((RelativeLayout) rootView, webview, webviewparent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tablet home screen layout: a RelativeLayout root holding an ad container, a scroll
 * view, a livestream section with a thumbnail, and a current location view from the forecast SDK.
 * inflate builds the tree and hands it to bind, and bind can also be used on an existing root.
 * bind looks up seven children by id in a fixed order and keeps the id of the current lookup in a
 * shared local. On the first miss, it turns that id into its resource name for the thrown error.
 * The fields are final and set only in the constructor.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.views.ThumbnailView;
import com.sybemex.forecastsdk.ui.forecast.SeparateCurrentLocationView;

public final class TabletHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View blankViewShadow;

  /**
   * Comes from the imported forecast SDK package. bind only requires it to be present under its
   * id.
   */
  @NonNull
  public final SeparateCurrentLocationView currentLocationViewPagerView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout livestreamView;

  @NonNull
  public final ThumbnailView playerThumbnailView;

  @NonNull
  public final ScrollView scrollView;

  public TabletHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adContainer,
      @NonNull View blankViewShadow,
      @NonNull SeparateCurrentLocationView currentLocationViewPagerView,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout livestreamView,
      @NonNull ThumbnailView playerThumbnailView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.blankViewShadow = blankViewShadow;
    this.currentLocationViewPagerView = currentLocationViewPagerView;
    this.linearLayout = linearLayout;
    this.livestreamView = livestreamView;
    this.playerThumbnailView = playerThumbnailView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, its layout params apply to the inflated root even though attaching
    // is deferred to the next step. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.tablet_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // If the ad container is found but this view is absent, id now holds blank_view_shadow and
      // the error names that resource.
      id = R.id.blank_view_shadow;
      View blankViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (blankViewShadow == null) {
        break missingId;
      }

      id = R.id.currentLocationViewPagerView;
      SeparateCurrentLocationView currentLocationViewPagerView = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationViewPagerView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.livestreamView;
      ConstraintLayout livestreamView = ViewBindings.findChildViewById(rootView, id);
      if (livestreamView == null) {
        break missingId;
      }

      id = R.id.playerThumbnailView;
      ThumbnailView playerThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (playerThumbnailView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed, and the cast
      // throws ClassCastException for any other root type.
      return new TabletHomeBinding((RelativeLayout) rootView, adContainer, blankViewShadow,
          currentLocationViewPagerView, linearLayout, livestreamView, playerThumbnailView,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

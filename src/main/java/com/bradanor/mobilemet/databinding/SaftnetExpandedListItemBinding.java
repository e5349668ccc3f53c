/*
 * Binds the saftnet_expanded_list_item layout: a RelativeLayout root with a delete ImageView, a
 * FrameLayout named messageBasicInfo, a details TextView and a show-on-map ImageView. inflate
 * builds the view detached, attaches it when asked, then delegates to bind. bind resolves all four
 * children by id in order, and stops at the first one missing. No binding with null fields can be
 * returned.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class SaftnetExpandedListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteMessage;

  /**
   * A FrameLayout slot within the expanded item. This binding only holds a reference to it and
   * inflates nothing into it.
   */
  @NonNull
  public final FrameLayout messageBasicInfo;

  @NonNull
  public final TextView messageDetails;

  @NonNull
  public final ImageView showOnMap;

  public SaftnetExpandedListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteMessage, @NonNull FrameLayout messageBasicInfo,
      @NonNull TextView messageDetails, @NonNull ImageView showOnMap) {
    this.rootView = rootView;
    this.deleteMessage = deleteMessage;
    this.messageBasicInfo = messageBasicInfo;
    this.messageDetails = messageDetails;
    this.showOnMap = showOnMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaftnetExpandedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaftnetExpandedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached. When attachToParent is true, a
    // non-null parent is required for the addView below.
    View root = inflater.inflate(R.layout.saftnet_expanded_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaftnetExpandedListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is deleteMessage, messageBasicInfo, messageDetails, then showOnMap. If both
    // messageDetails and showOnMap are absent, only messageDetails is reported.
    missingId: {
      ImageView deleteMessage = ViewBindings.findChildViewById(rootView, R.id.deleteMessage);
      if (deleteMessage == null) {
        id = R.id.deleteMessage;
        break missingId;
      }
      FrameLayout messageBasicInfo = ViewBindings.findChildViewById(rootView, R.id.messageBasicInfo);
      if (messageBasicInfo == null) {
        id = R.id.messageBasicInfo;
        break missingId;
      }
      TextView messageDetails = ViewBindings.findChildViewById(rootView, R.id.messageDetails);
      if (messageDetails == null) {
        id = R.id.messageDetails;
        break missingId;
      }
      ImageView showOnMap = ViewBindings.findChildViewById(rootView, R.id.showOnMap);
      if (showOnMap == null) {
        id = R.id.showOnMap;
        break missingId;
      }
      // All four children are non-null here. The root cast throws ClassCastException when the
      // layout root is not a RelativeLayout.
      return new SaftnetExpandedListItemBinding((RelativeLayout) rootView, deleteMessage,
          messageBasicInfo, messageDetails, showOnMap);
    }
    // Reached only by a break. The stored id is turned into its resource name, so the message
    // names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the saftnet_list_item layout so callers can reach them
 * without repeated ID lookups. Either inflate overload loads the layout and passes the root to
 * bind. bind finds nine required children under a RelativeLayout root and hands them to the
 * constructor. All fields are final, so a binding keeps pointing at the views it was created with.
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
import com.bradanor.mobilemet.views.BTITextView;

public final class SaftnetListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BTITextView bti;

  @NonNull
  public final ImageView homeLocationIcon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final FrameLayout messageIconContainer;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageType;

  @NonNull
  public final ImageView mobileLocationIcon;

  @NonNull
  public final ImageView schoolLocationIcon;

  @NonNull
  public final ImageView workLocationIcon;

  /**
   * Stores the given views as they are, with no lookup or check, so views from different layouts
   * passed here go undetected; bind is the path that guarantees they belong to one inflated tree.
   */
  public SaftnetListItemBinding(@NonNull RelativeLayout rootView, @NonNull BTITextView bti,
      @NonNull ImageView homeLocationIcon, @NonNull ImageView messageIcon,
      @NonNull FrameLayout messageIconContainer, @NonNull TextView messageTime,
      @NonNull TextView messageType, @NonNull ImageView mobileLocationIcon,
      @NonNull ImageView schoolLocationIcon, @NonNull ImageView workLocationIcon) {
    this.rootView = rootView;
    this.bti = bti;
    this.homeLocationIcon = homeLocationIcon;
    this.messageIcon = messageIcon;
    this.messageIconContainer = messageIconContainer;
    this.messageTime = messageTime;
    this.messageType = messageType;
    this.mobileLocationIcon = mobileLocationIcon;
    this.schoolLocationIcon = schoolLocationIcon;
    this.workLocationIcon = workLocationIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaftnetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaftnetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is passed with attach false so the inflater can build the root's layout
    // params from it while attachment is left to the next step; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.saftnet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaftnetListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found; the checks run in field order, so if bti and messageTime are both missing, only
    // bti is reported.
    missingId: {
      id = R.id.bti;
      BTITextView bti = ViewBindings.findChildViewById(rootView, id);
      if (bti == null) {
        break missingId;
      }

      id = R.id.homeLocationIcon;
      ImageView homeLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeLocationIcon == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageIconContainer;
      FrameLayout messageIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageIconContainer == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageType;
      TextView messageType = ViewBindings.findChildViewById(rootView, id);
      if (messageType == null) {
        break missingId;
      }

      id = R.id.mobileLocationIcon;
      ImageView mobileLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobileLocationIcon == null) {
        break missingId;
      }

      id = R.id.schoolLocationIcon;
      ImageView schoolLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (schoolLocationIcon == null) {
        break missingId;
      }

      id = R.id.workLocationIcon;
      ImageView workLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (workLocationIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new SaftnetListItemBinding((RelativeLayout) rootView, bti, homeLocationIcon, messageIcon,
          messageIconContainer, messageTime, messageType, mobileLocationIcon, schoolLocationIcon,
          workLocationIcon);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.bradanor.mobilemet:id/bti when the first lookup fails, and that string ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

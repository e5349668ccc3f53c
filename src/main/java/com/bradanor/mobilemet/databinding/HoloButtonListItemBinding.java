/*
 * Holds typed references into holo_button_list_item: a RelativeLayout root containing the
 * TextViews primaryItem and secondaryItem. inflate inflates the layout and passes the root to
 * bind. bind resolves both text views in that order and throws NullPointerException naming the
 * first one missing, so a returned binding never holds a null view.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class HoloButtonListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView primaryItem;

  @NonNull
  public final TextView secondaryItem;

  public HoloButtonListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView primaryItem,
      @NonNull TextView secondaryItem) {
    this.rootView = rootView;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoloButtonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoloButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent must be non-null whenever attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.holo_button_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoloButtonListItemBinding bind(@NonNull View rootView) {
    int id;
    // primaryItem is looked up first, so when both views are missing the exception names
    // primaryItem.
    missingId: {
      id = R.id.primaryItem;
      TextView primaryItem = ViewBindings.findChildViewById(rootView, id);
      if (primaryItem == null) {
        break missingId;
      }

      id = R.id.secondaryItem;
      TextView secondaryItem = ViewBindings.findChildViewById(rootView, id);
      if (secondaryItem == null) {
        break missingId;
      }

      return new HoloButtonListItemBinding((RelativeLayout) rootView, primaryItem, secondaryItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

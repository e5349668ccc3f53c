/*
 * Wraps the saftnet_basic_list_item layout, keeping only its RelativeLayout root. The layout has
 * no child fields to look up, so bind just rejects a null root and casts it.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class SaftnetBasicListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public SaftnetBasicListItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaftnetBasicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaftnetBasicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.saftnet_basic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaftnetBasicListItemBinding bind(@NonNull View rootView) {
    // The runtime check backs the @NonNull annotation. A null root throws NullPointerException
    // with message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The binding holds nothing but the root. A root that is not a RelativeLayout throws
    // ClassCastException.
    return new SaftnetBasicListItemBinding((RelativeLayout) rootView);
  }
}

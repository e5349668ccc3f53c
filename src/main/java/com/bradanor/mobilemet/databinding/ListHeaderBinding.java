/*
 * Wraps list_header, whose root is a TextView. The same TextView is exposed both as rootView and
 * as listHeaderTitle. bind rejects null, casts the root and passes it for both constructor
 * arguments, so no id lookup is needed.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Refers to the root itself when built by bind, so setting text on it changes the root view.
   */
  @NonNull
  public final TextView listHeaderTitle;

  public ListHeaderBinding(@NonNull TextView rootView, @NonNull TextView listHeaderTitle) {
    this.rootView = rootView;
    this.listHeaderTitle = listHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException is thrown here if the root is not a TextView.
    TextView listHeaderTitle = (TextView) rootView;

    return new ListHeaderBinding((TextView) rootView, listHeaderTitle);
  }
}

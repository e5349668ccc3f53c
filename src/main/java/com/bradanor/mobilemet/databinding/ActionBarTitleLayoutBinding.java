/*
 * Binds the action_bar_title_layout layout: a LinearLayout root holding a single title text view.
 * bind fails at once with a NullPointerException when that view is missing.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class ActionBarTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  public ActionBarTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionBarTitle) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only through addView below, and only when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.action_bar_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one child is required; when it is absent, control leaves the block with id still set to
    // R.id.action_bar_title.
    missingId: {
      id = R.id.action_bar_title;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new ActionBarTitleLayoutBinding((LinearLayout) rootView, actionBarTitle);
    }
    // The message names the resource, for example the package's id/action_bar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

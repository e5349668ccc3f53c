/*
 * Holds typed references into layout_viewholder1: a LinearLayout root, that same LinearLayout
 * again as llContainer, and three TextViews vHtext1, vHtext2 and vHtext3. inflate inflates the
 * layout and passes its root to bind, which casts the root and then resolves the three text views
 * by id. A binding returned by bind therefore has non-null views, with rootView and llContainer
 * referring to one object.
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

public final class LayoutViewholder1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView when built through bind. The constructor itself accepts
   * any LinearLayout here.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView vHtext1;

  @NonNull
  public final TextView vHtext2;

  @NonNull
  public final TextView vHtext3;

  public LayoutViewholder1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView vHtext1, @NonNull TextView vHtext2,
      @NonNull TextView vHtext3) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.vHtext1 = vHtext1;
    this.vHtext2 = vHtext2;
    this.vHtext3 = vHtext3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewholder1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewholder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_viewholder1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any id lookup. A root that is not a LinearLayout therefore raises
   * ClassCastException even when the text views are missing.
   */
  @NonNull
  public static LayoutViewholder1Binding bind(@NonNull View rootView) {
    // The root layout itself serves as the container
    LinearLayout llContainer = (LinearLayout) rootView;

    int id;
    // The text views are looked up in the order vHtext1, vHtext2, vHtext3. If vHtext2 and vHtext3
    // are both absent, id is R.id.vHtext2 when the block is left, and that name appears in the
    // message.
    missingId: {
      id = R.id.vHtext1;
      TextView vHtext1 = ViewBindings.findChildViewById(rootView, id);
      if (vHtext1 == null) {
        break missingId;
      }

      id = R.id.vHtext2;
      TextView vHtext2 = ViewBindings.findChildViewById(rootView, id);
      if (vHtext2 == null) {
        break missingId;
      }

      id = R.id.vHtext3;
      TextView vHtext3 = ViewBindings.findChildViewById(rootView, id);
      if (vHtext3 == null) {
        break missingId;
      }

      return new LayoutViewholder1Binding((LinearLayout) rootView, llContainer, vHtext1, vHtext2,
          vHtext3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

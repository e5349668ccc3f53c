/*
 * Binds the secondary_layer_selection layout, whose root is a ScrollView holding one required
 * LinearLayout, layoutButtonList. inflate loads the layout and passes the root to bind, which
 * looks up that child and either builds the binding or throws naming the missing ID.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class SecondaryLayerSelectionBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutButtonList;

  public SecondaryLayerSelectionBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutButtonList) {
    this.rootView = rootView;
    this.layoutButtonList = layoutButtonList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryLayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryLayerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to create layout params here; attaching happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.secondary_layer_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryLayerSelectionBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layoutButtonList;
      LinearLayout layoutButtonList = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView.
      return new SecondaryLayerSelectionBinding((ScrollView) rootView, layoutButtonList);
    }
    // Reached only through the break, so id is always R.id.layoutButtonList at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

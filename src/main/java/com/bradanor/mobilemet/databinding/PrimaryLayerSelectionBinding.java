/*
 * Binds the primary_layer_selection layout: a ScrollView root around a RadioGroup named
 * radioButtonList. inflate builds the view detached, adds it to parent only when attachToParent is
 * true, then relies on bind to find the RadioGroup under the root. If that child is absent, bind
 * throws instead of returning a binding with a null field.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class PrimaryLayerSelectionBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RadioGroup radioButtonList;

  public PrimaryLayerSelectionBinding(@NonNull ScrollView rootView,
      @NonNull RadioGroup radioButtonList) {
    this.rootView = rootView;
    this.radioButtonList = radioButtonList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryLayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryLayerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attach stays false. The separate addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.primary_layer_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryLayerSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup stores the id and breaks out of this block, so the return is skipped and the
    // exception is built from that id.
    missingId: {
      RadioGroup radioButtonList = ViewBindings.findChildViewById(rootView, R.id.radioButtonList);
      if (radioButtonList == null) {
        id = R.id.radioButtonList;
        break missingId;
      }
      // The cast requires the layout root to be a ScrollView, otherwise ClassCastException is
      // thrown.
      return new PrimaryLayerSelectionBinding((ScrollView) rootView, radioButtonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

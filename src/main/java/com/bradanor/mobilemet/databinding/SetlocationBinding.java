/*
 * Binds the setlocation layout: a LinearLayout root with a RelativeLayout buttonsArea, a ListView
 * cachedLocationsList and two Buttons, enterNewLocation and useCurrent. Either inflate overload
 * loads the layout and routes the root through bind. bind resolves the four children in that order
 * and calls the constructor only after all are found, so every field of a returned binding is
 * non-null.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class SetlocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonsArea;

  @NonNull
  public final ListView cachedLocationsList;

  @NonNull
  public final Button enterNewLocation;

  @NonNull
  public final Button useCurrent;

  /**
   * Assigns the views without checking them; only bind verifies that they come from one
   * setlocation tree.
   */
  public SetlocationBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttonsArea,
      @NonNull ListView cachedLocationsList, @NonNull Button enterNewLocation,
      @NonNull Button useCurrent) {
    this.rootView = rootView;
    this.buttonsArea = buttonsArea;
    this.cachedLocationsList = cachedLocationsList;
    this.enterNewLocation = enterNewLocation;
    this.useCurrent = useCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is done separately below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setlocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlocationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // If several children are absent, the one checked first is named; for example, with both
    // buttons missing the message cites enterNewLocation, because it is looked up before
    // useCurrent.
    missingId: {
      id = R.id.buttonsArea;
      RelativeLayout buttonsArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonsArea == null) {
        break missingId;
      }

      id = R.id.cachedLocationsList;
      ListView cachedLocationsList = ViewBindings.findChildViewById(rootView, id);
      if (cachedLocationsList == null) {
        break missingId;
      }

      id = R.id.enterNewLocation;
      Button enterNewLocation = ViewBindings.findChildViewById(rootView, id);
      if (enterNewLocation == null) {
        break missingId;
      }

      id = R.id.useCurrent;
      Button useCurrent = ViewBindings.findChildViewById(rootView, id);
      if (useCurrent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new SetlocationBinding((LinearLayout) rootView, buttonsArea, cachedLocationsList,
          enterNewLocation, useCurrent);
    }
    // For a missing useCurrent this yields com.bradanor.mobilemet:id/useCurrent, appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

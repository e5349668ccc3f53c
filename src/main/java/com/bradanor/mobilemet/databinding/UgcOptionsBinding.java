/*
 * Gives typed access to the ugc_options layout: a LinearLayout root holding one TextView and two
 * Buttons. inflate creates the layout, adds it to the parent only when asked, and delegates to
 * bind. bind finds the three children by id in name order and throws a NullPointerException naming
 * the first missing one.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class UgcOptionsBinding implements ViewBinding {

  public final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button sendPicture;

  @NonNull
  public final Button takePicture;

  public UgcOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText,
      @NonNull Button sendPicture, @NonNull Button takePicture) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.sendPicture = sendPicture;
    this.takePicture = takePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.ugc_options, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.sendPicture;
      Button sendPicture = ViewBindings.findChildViewById(rootView, id);
      if (sendPicture == null) {
        break missingId;
      }

      id = R.id.takePicture;
      Button takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new UgcOptionsBinding((LinearLayout) rootView, infoText, sendPicture, takePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the accept_terms_dialog layout: a LinearLayout root with three message
 * text views and an OK button. inflate creates the layout and passes the root to bind. bind finds
 * the four children by ID in order and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class AcceptTermsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView message3;

  @NonNull
  public final Button okButton;

  public AcceptTermsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView message2, @NonNull TextView message3, @NonNull Button okButton) {
    this.rootView = rootView;
    this.message = message;
    this.message2 = message2;
    this.message3 = message3;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptTermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptTermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.accept_terms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptTermsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id identifies the missing
    // view; if message and message2 exist but message3 does not, the error names message3.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.message3;
      TextView message3 = ViewBindings.findChildViewById(rootView, id);
      if (message3 == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root view itself is cast to LinearLayout, so a root of any other type throws here.
      return new AcceptTermsDialogBinding((LinearLayout) rootView, message, message2, message3,
          okButton);
    }
    // The numeric ID is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

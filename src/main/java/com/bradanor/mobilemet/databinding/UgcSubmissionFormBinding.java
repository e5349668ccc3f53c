/*
 * Binds the ugc_submission_form layout, a LinearLayout root whose six required children are three
 * EditTexts, an ImageView, a RelativeLayout and a TextView. Callers get it from inflate, which
 * optionally attaches the new root before calling bind, or by passing an existing root to bind
 * directly. bind checks the children in alphabetical order. It then either returns a binding
 * holding all of them or throws a NullPointerException naming the first id not found.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class UgcSubmissionFormBinding implements ViewBinding {

  public final LinearLayout rootView;

  @NonNull
  public final EditText description;

  @NonNull
  public final EditText email;

  /**
   * imageThumbnail and imageThumbnailContainer are separate lookups; bind does not check how the
   * two are nested.
   */
  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final RelativeLayout imageThumbnailContainer;

  /**
   * R.id.infoText is also looked up by UgcOptionsBinding. Each binding searches only within its
   * own root, so the shared id resolves separately in each layout.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final EditText name;

  /**
   * Three parameters are EditText, so passing description, email and name in the wrong order still
   * compiles; bind passes them in field order.
   */
  public UgcSubmissionFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText description, @NonNull EditText email, @NonNull ImageView imageThumbnail,
      @NonNull RelativeLayout imageThumbnailContainer, @NonNull TextView infoText,
      @NonNull EditText name) {
    this.rootView = rootView;
    this.description = description;
    this.email = email;
    this.imageThumbnail = imageThumbnail;
    this.imageThumbnailContainer = imageThumbnailContainer;
    this.infoText = infoText;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcSubmissionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcSubmissionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ugc_submission_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcSubmissionFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.imageThumbnailContainer;
      RelativeLayout imageThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only once all six children were found; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new UgcSubmissionFormBinding((LinearLayout) rootView, description, email,
          imageThumbnail, imageThumbnailContainer, infoText, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the plain_text_view layout, or wraps one that is already inflated, and holds its
 * RelativeLayout root and the bodyText TextView in final fields. Both inflate overloads end in
 * bind. Only bind detects a missing child.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class PlainTextViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bodyText;

  public PlainTextViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, with attach false, still lets the inflater build layout params from it.
    // Attaching happens separately below, so attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.plain_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainTextViewBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the break leaves this labeled block with id set. That skips the
    // return and reaches the throw after the block.
    missingId: {
      TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.bodyText);
      if (bodyText == null) {
        id = R.id.bodyText;
        break missingId;
      }
      return new PlainTextViewBinding((RelativeLayout) rootView, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

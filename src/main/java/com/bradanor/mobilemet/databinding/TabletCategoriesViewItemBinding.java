/*
 * Gives typed access to the views of a single tablet categories list item, rooted in a
 * FrameLayout. The two inflate overloads build the item's view tree and pass its root to bind, and
 * bind can also be called on a view inflated elsewhere. bind resolves seven required children by
 * id, one after another. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first one missing. Every field is final and set once in the
 * constructor, so a binding stays tied to the one view tree it was made from.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.views.ThumbnailView;

public final class TabletCategoriesViewItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final CheckBox muteBtn3;

  @NonNull
  public final ThumbnailView playerThumbnailView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final ConstraintLayout txtFields;

  @NonNull
  public final TextView txtTimestamp;

  @NonNull
  public final TextView txtTitle;

  public TabletCategoriesViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull CheckBox muteBtn3,
      @NonNull ThumbnailView playerThumbnailView, @NonNull TextView txtDescription,
      @NonNull ConstraintLayout txtFields, @NonNull TextView txtTimestamp,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.mainConstraintLayout = mainConstraintLayout;
    this.muteBtn3 = muteBtn3;
    this.playerThumbnailView = playerThumbnailView;
    this.txtDescription = txtDescription;
    this.txtFields = txtFields;
    this.txtTimestamp = txtTimestamp;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletCategoriesViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletCategoriesViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done explicitly below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tablet_categories_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletCategoriesViewItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both muteBtn3 and txtTitle are absent, only
      // muteBtn3 appears in the thrown message.
      id = R.id.mainConstraintLayout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.muteBtn3;
      CheckBox muteBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn3 == null) {
        break missingId;
      }

      id = R.id.playerThumbnailView;
      ThumbnailView playerThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (playerThumbnailView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtFields;
      ConstraintLayout txtFields = ViewBindings.findChildViewById(rootView, id);
      if (txtFields == null) {
        break missingId;
      }

      id = R.id.txtTimestamp;
      TextView txtTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtTimestamp == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when every child
      // was found.
      return new TabletCategoriesViewItemBinding((FrameLayout) rootView, mainConstraintLayout,
          muteBtn3, playerThumbnailView, txtDescription, txtFields, txtTimestamp, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tablet categories view layout, whose root is a RelativeLayout holding an ad container
 * and a RecyclerView list. inflate creates the view tree and hands it to bind. bind looks up both
 * children by id in a fixed order and builds the binding, or throws naming the first child it
 * could not find.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanor.mobilemet.R;

public final class TabletCategoriesViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RecyclerView categoriesViewList;

  public TabletCategoriesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull RecyclerView categoriesViewList) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.categoriesViewList = categoriesViewList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletCategoriesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletCategoriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. If attachToParent is true and parent is null, the
    // addView call below throws.
    View root = inflater.inflate(R.layout.tablet_categories_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletCategoriesViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Checked after adContainer, so when both are absent the error names adContainer only.
      id = R.id.categoriesViewList;
      RecyclerView categoriesViewList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesViewList == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a RelativeLayout.
      return new TabletCategoriesViewBinding((RelativeLayout) rootView, adContainer, categoriesViewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

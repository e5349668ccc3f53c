/*
 * Wraps the tablet categories view pager layout, whose only named view is the ViewPager2 at its
 * root. bind does no child lookups, so it cannot fail for a missing id, only for a null or wrongly
 * typed root.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bradanor.mobilemet.R;

public final class TabletCategoriesViewpagerBinding implements ViewBinding {
  @NonNull
  public final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 categoriesViewPager;

  public TabletCategoriesViewpagerBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 categoriesViewPager) {
    this.rootView = rootView;
    this.categoriesViewPager = categoriesViewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletCategoriesViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletCategoriesViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tablet_categories_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletCategoriesViewpagerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before either cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The pager and the root are the same object, so both fields point at one ViewPager2. The cast
    // throws ClassCastException for any other root type.
    ViewPager2 categoriesViewPager = (ViewPager2) rootView;

    return new TabletCategoriesViewpagerBinding((ViewPager2) rootView, categoriesViewPager);
  }
}

/*
 * Wraps the player_fragment layout, whose root is itself a FragmentContainerView. Because of that,
 * rootView and playerFragment are the same object. bind does no child lookup: it only rejects a
 * null root and casts it.
 */
package com.bradanor.mobilemet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bradanor.mobilemet.R;

public final class PlayerFragmentBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView playerFragment;

  public PlayerFragmentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView playerFragment) {
    this.rootView = rootView;
    this.playerFragment = playerFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFragmentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null root
    // fail with the message "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container field. Both casts throw ClassCastException if the inflated
    // root is not a FragmentContainerView.
    FragmentContainerView playerFragment = (FragmentContainerView) rootView;

    return new PlayerFragmentBinding((FragmentContainerView) rootView, playerFragment);
  }
}

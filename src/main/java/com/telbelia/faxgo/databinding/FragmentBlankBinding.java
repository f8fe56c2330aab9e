/*
 * Binds the fragment_blank layout, whose only exposed view is the root FrameLayout itself, so bind
 * looks nothing up by ID and just wraps the given view.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class FragmentBlankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBlank;

  private FragmentBlankBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBlank) {
    this.rootView = rootView;
    this.flBlank = flBlank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankBinding bind(@NonNull View rootView) {
    // There is no child to search for, so a null root is reported directly with the message
    // "rootView" instead of through a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flBlank and rootView end up as the same FrameLayout object, so getRoot() and flBlank can be
    // used interchangeably, and a root of any other type throws ClassCastException.
    FrameLayout flBlank = (FrameLayout) rootView;

    return new FragmentBlankBinding((FrameLayout) rootView, flBlank);
  }
}

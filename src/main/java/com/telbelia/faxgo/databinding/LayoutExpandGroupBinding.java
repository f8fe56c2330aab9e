/*
 * Binds layout_expand_group, a RelativeLayout root holding one TextView, text_group_name. inflate
 * builds the tree without attaching it, attaches it on request, and delegates to bind. bind
 * resolves the TextView and returns the binding, or throws naming the id when the TextView is
 * absent.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class LayoutExpandGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textGroupName;

  private LayoutExpandGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textGroupName) {
    this.rootView = rootView;
    this.textGroupName = textGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies its layout parameters while keeping the
    // returned view the RelativeLayout root.
    View root = inflater.inflate(R.layout.layout_expand_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_group_name;
      TextView textGroupName = rootView.findViewById(id);
      if (textGroupName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked, and getRoot returns this same typed
      // reference. A different root type in the layout fails here with ClassCastException.
      return new LayoutExpandGroupBinding((RelativeLayout) rootView, textGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

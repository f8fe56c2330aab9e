/*
 * Wraps the popup_select_address layout, whose LinearLayout root holds a single RecyclerView.
 * inflate builds the tree, may add it to a parent, and passes it to bind. bind finds the list by
 * ID and either returns a binding with both references or throws, naming the absent ID.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listAddress;

  private PopupSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listAddress) {
    this.rootView = rootView;
    this.listAddress = listAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is done separately below.
    View root = inflater.inflate(R.layout.popup_select_address, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_address;
      RecyclerView listAddress = rootView.findViewById(id);
      if (listAddress == null) {
        // Jumps past the return to the error path, with id still set to R.id.list_address.
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupSelectAddressBinding((LinearLayout) rootView, listAddress);
    }
    // Resolves the ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the popup_select_email layout, whose LinearLayout root holds a single RecyclerView.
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

public final class PopupSelectEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listEmail;

  private PopupSelectEmailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listEmail) {
    this.rootView = rootView;
    this.listEmail = listEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is done separately below.
    View root = inflater.inflate(R.layout.popup_select_email, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_email;
      RecyclerView listEmail = rootView.findViewById(id);
      if (listEmail == null) {
        // Jumps past the return to the error path, with id still set to R.id.list_email.
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupSelectEmailBinding((LinearLayout) rootView, listEmail);
    }
    // Resolves the ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

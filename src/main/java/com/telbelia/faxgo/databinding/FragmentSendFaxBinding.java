/*
 * Binds the fragment_send_fax layout, whose root is a RelativeLayout, to a typed object exposing
 * its single RecyclerView. Both inflate methods lead into bind, which looks up the list by id and
 * throws if it is absent, so listSendFax is never null on a built instance.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class FragmentSendFaxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listSendFax;

  private FragmentSendFaxBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listSendFax) {
    this.rootView = rootView;
    this.listSendFax = listSendFax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendFaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never attaches here, so root is the
    // layout's own root. A true attachToParent then adds it manually and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_send_fax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendFaxBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.list_send_fax;
      RecyclerView listSendFax = rootView.findViewById(id);
      if (listSendFax == null) {
        break missingId;
      }

      return new FragmentSendFaxBinding((RelativeLayout) rootView, listSendFax);
    }
    // Only a missing list_send_fax reaches this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

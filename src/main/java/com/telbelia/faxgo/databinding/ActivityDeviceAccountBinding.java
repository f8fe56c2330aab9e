/*
 * Binds the activity_device_account layout. bind looks up image_add_user, list_account and toolbar
 * by id and, once all three are found, creates an instance whose final fields point at them. The
 * inflate overloads only create the tree and pass it to bind, so every binding goes through the
 * same checks.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;

public final class ActivityDeviceAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView imageAddUser;

  @NonNull
  public final RecyclerView listAccount;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDeviceAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView imageAddUser, @NonNull RecyclerView listAccount,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageAddUser = imageAddUser;
    this.listAccount = listAccount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens only when requested and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_device_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried in the order image_add_user, list_account, toolbar. The first null stops the
      // search and leaves id at the missing one.
      id = R.id.image_add_user;
      ClickImageView imageAddUser = rootView.findViewById(id);
      if (imageAddUser == null) {
        break missingId;
      }

      id = R.id.list_account;
      RecyclerView listAccount = rootView.findViewById(id);
      if (listAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityDeviceAccountBinding((LinearLayout) rootView, imageAddUser, listAccount,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

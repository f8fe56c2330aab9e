/*
 * Binds the activity_create_local_account layout. Either inflate overload builds the tree, and
 * bind checks its required children by id before creating an instance whose final fields point at
 * them. Unlike the other fields, activityCreateAccount is not searched for: it is the root itself,
 * so that field and getRoot return the same object.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityCreateLocalAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionInsert;

  @NonNull
  public final LinearLayout activityCreateAccount;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCreateLocalAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionInsert, @NonNull LinearLayout activityCreateAccount,
      @NonNull EditText editConfirmPassword, @NonNull EditText editPassword,
      @NonNull EditText editUsername, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionInsert = actionInsert;
    this.activityCreateAccount = activityCreateAccount;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateLocalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLocalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching happens only in the branch below; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_create_local_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateLocalAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_insert;
      Button actionInsert = rootView.findViewById(id);
      if (actionInsert == null) {
        break missingId;
      }

      // No lookup or null check is needed here, since the root is this view. A root that is not a
      // LinearLayout throws ClassCastException at this cast, before edit_confirm_password and the
      // later views are searched.
      LinearLayout activityCreateAccount = (LinearLayout) rootView;

      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = rootView.findViewById(id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = rootView.findViewById(id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as activityCreateAccount.
      return new ActivityCreateLocalAccountBinding((LinearLayout) rootView, actionInsert,
          activityCreateAccount, editConfirmPassword, editPassword, editUsername, toolbar);
    }
    // Reached only after a break, with id naming the first view not found in the lookup order
    // action_insert, edit_confirm_password, edit_password, edit_username, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

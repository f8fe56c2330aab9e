/*
 * Binds the activity_complete_user_info layout. Its LinearLayout root holds a toolbar, an
 * account-created label, a username field, two password fields and an OK button. Both inflate
 * overloads end in bind, which checks the ids in field order. It throws a NullPointerException
 * naming the first missing id, so a caller gets either a fully filled binding or an exception.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityCompleteUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionOk;

  /**
   * This field is separate from editPassword; the binding only exposes both and does not compare
   * them.
   */
  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final TextView textAccountCreated;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCompleteUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionOk, @NonNull EditText editConfirmPassword,
      @NonNull EditText editPassword, @NonNull EditText editUsername,
      @NonNull TextView textAccountCreated, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionOk = actionOk;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.textAccountCreated = textAccountCreated;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached to any parent, so the caller must place getRoot itself, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand only when asked; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_complete_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so the error names the earliest missing id even when later
      // ones are missing too.
      id = R.id.action_ok;
      Button actionOk = rootView.findViewById(id);
      if (actionOk == null) {
        break missingId;
      }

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

      id = R.id.text_account_created;
      TextView textAccountCreated = rootView.findViewById(id);
      if (textAccountCreated == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCompleteUserInfoBinding((LinearLayout) rootView, actionOk,
          editConfirmPassword, editPassword, editUsername, textAccountCreated, toolbar);
    }
    // The message reads "Missing required view with ID: " followed by the resource name, for
    // example <package>:id/edit_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the OK button, the two password EditTexts and the Toolbar of activity_reset_user_pwd under
 * a LinearLayout root. inflate and bind share one path: bind checks the IDs in the order
 * action_ok, edit_confirm_password, edit_password, toolbar, and throws on the first one absent.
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

public final class ActivityResetUserPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionOk;

  /**
   * Two separate EditText references; nothing in this class compares their contents, so any
   * matching check is left to the code that uses the binding.
   */
  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityResetUserPwdBinding(@NonNull LinearLayout rootView, @NonNull Button actionOk,
      @NonNull EditText editConfirmPassword, @NonNull EditText editPassword,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionOk = actionOk;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetUserPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetUserPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflated root, not parent, comes back; attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.activity_reset_user_pwd, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetUserPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID currently being looked up, so a break leaves the failing ID for the message
    // after the block.
    missingId: {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only when all four views were found; another root type
      // throws a ClassCastException here.
      return new ActivityResetUserPwdBinding((LinearLayout) rootView, actionOk, editConfirmPassword,
          editPassword, toolbar);
    }
    // Converts the failing ID to its resource name so the exception reads, for example, with
    // id/edit_password at the end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_bind_phone_number layout, rooted at a LinearLayout. It exposes the cancel,
 * get-verify-code and ok buttons, a check box, two edit texts, the country-code RelativeLayout and
 * four text views. inflate creates the view tree and hands it to bind, which may also be given a
 * tree inflated elsewhere. bind resolves the eleven views in a fixed order and builds the binding
 * only when all of them are present; otherwise it throws, naming the first id it could not find.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class DialogBindPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final Button actionGetVerifyCode;

  @NonNull
  public final Button actionOk;

  @NonNull
  public final CheckBox checkNeverRemindAgain;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhoneOrEmail;

  @NonNull
  public final RelativeLayout layoutPhoneCountryCode;

  @NonNull
  public final TextView textChangeLoginType;

  @NonNull
  public final TextView textEmailLogin;

  @NonNull
  public final TextView textNumberLogin;

  @NonNull
  public final TextView textPhoneCountryCode;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once all eleven
   * views have been found.
   */
  private DialogBindPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionCancel, @NonNull Button actionGetVerifyCode, @NonNull Button actionOk,
      @NonNull CheckBox checkNeverRemindAgain, @NonNull EditText editCode,
      @NonNull EditText editPhoneOrEmail, @NonNull RelativeLayout layoutPhoneCountryCode,
      @NonNull TextView textChangeLoginType, @NonNull TextView textEmailLogin,
      @NonNull TextView textNumberLogin, @NonNull TextView textPhoneCountryCode) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionGetVerifyCode = actionGetVerifyCode;
    this.actionOk = actionOk;
    this.checkNeverRemindAgain = checkNeverRemindAgain;
    this.editCode = editCode;
    this.editPhoneOrEmail = editPhoneOrEmail;
    this.layoutPhoneCountryCode = layoutPhoneCountryCode;
    this.textChangeLoginType = textChangeLoginType;
    this.textEmailLogin = textEmailLogin;
    this.textNumberLogin = textNumberLogin;
    this.textPhoneCountryCode = textPhoneCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is not attached to anything, and
    // the caller must add it to a window or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps a single code
    // path, with bind always receiving the layout's own root. With attach true, LayoutInflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_bind_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks follow the field order. If edit_code and text_email_login are both absent, id
    // stops at edit_code and the message names only that view; the second gap shows up on a later
    // run, after the first is restored.
    missingId: {
      id = R.id.action_cancel;
      Button actionCancel = rootView.findViewById(id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_get_verify_code;
      Button actionGetVerifyCode = rootView.findViewById(id);
      if (actionGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.action_ok;
      Button actionOk = rootView.findViewById(id);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.check_never_remind_again;
      CheckBox checkNeverRemindAgain = rootView.findViewById(id);
      if (checkNeverRemindAgain == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone_or_email;
      EditText editPhoneOrEmail = rootView.findViewById(id);
      if (editPhoneOrEmail == null) {
        break missingId;
      }

      id = R.id.layout_phone_country_code;
      RelativeLayout layoutPhoneCountryCode = rootView.findViewById(id);
      if (layoutPhoneCountryCode == null) {
        break missingId;
      }

      id = R.id.text_change_login_type;
      TextView textChangeLoginType = rootView.findViewById(id);
      if (textChangeLoginType == null) {
        break missingId;
      }

      id = R.id.text_email_login;
      TextView textEmailLogin = rootView.findViewById(id);
      if (textEmailLogin == null) {
        break missingId;
      }

      id = R.id.text_number_login;
      TextView textNumberLogin = rootView.findViewById(id);
      if (textNumberLogin == null) {
        break missingId;
      }

      id = R.id.text_phone_country_code;
      TextView textPhoneCountryCode = rootView.findViewById(id);
      if (textPhoneCountryCode == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It happens after all lookups, so a wrong
      // root type shows up as ClassCastException, not as a missing-view error.
      return new DialogBindPhoneNumberBinding((LinearLayout) rootView, actionCancel,
          actionGetVerifyCode, actionOk, checkNeverRemindAgain, editCode, editPhoneOrEmail,
          layoutPhoneCountryCode, textChangeLoginType, textEmailLogin, textNumberLogin,
          textPhoneCountryCode);
    }
    // Reaching this line means one lookup returned null, so id still holds that view's resource
    // id, for example the one for edit_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never gets a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

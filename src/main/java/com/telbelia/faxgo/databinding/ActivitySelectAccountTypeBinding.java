/*
 * Holds typed references to the ten child views of activity_select_account_type under a
 * LinearLayout root: two buttons, two EditTexts, a RelativeLayout, four TextViews and an appcompat
 * Toolbar. Both inflate overloads inflate the layout and pass it to bind. bind looks up the IDs in
 * a fixed order and either returns an instance whose fields are all non-null or throws naming the
 * first missing ID.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivitySelectAccountTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both Button fields are required; a layout that drops either one makes bind throw instead of
   * returning a partial binding.
   */
  @NonNull
  public final Button actionGetVerifyCode;

  @NonNull
  public final Button actionOk;

  @NonNull
  public final EditText editCode;

  /**
   * A single EditText field covers this input, and bind requires it to be present.
   */
  @NonNull
  public final EditText editPhoneOrEmail;

  /**
   * The RelativeLayout and the TextView below are separate required references, each checked on
   * its own in bind.
   */
  @NonNull
  public final RelativeLayout layoutPhoneCountryCode;

  /**
   * Both TextView fields are looked up unconditionally, so the layout must always contain both,
   * even if the screen shows only one of them at a time.
   */
  @NonNull
  public final TextView textEmailLogin;

  @NonNull
  public final TextView textNumberLogin;

  @NonNull
  public final TextView textPhoneCountryCode;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind can build an instance, and only after every argument has been found.
   */
  private ActivitySelectAccountTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionGetVerifyCode, @NonNull Button actionOk, @NonNull EditText editCode,
      @NonNull EditText editPhoneOrEmail, @NonNull RelativeLayout layoutPhoneCountryCode,
      @NonNull TextView textEmailLogin, @NonNull TextView textNumberLogin,
      @NonNull TextView textPhoneCountryCode, @NonNull TextView textTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionGetVerifyCode = actionGetVerifyCode;
    this.actionOk = actionOk;
    this.editCode = editCode;
    this.editPhoneOrEmail = editPhoneOrEmail;
    this.layoutPhoneCountryCode = layoutPhoneCountryCode;
    this.textEmailLogin = textEmailLogin;
    this.textNumberLogin = textNumberLogin;
    this.textPhoneCountryCode = textPhoneCountryCode;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root itself is returned; parent, if not null, only supplies
    // layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_select_account_type, parent, false);
    // Attaching with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root that was just attached stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAccountTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the code after this block with id left on the failing ID;
    // success returns from inside the block.
    missingId: {
      // The order here decides which ID is reported: if both action_get_verify_code and toolbar
      // are missing, the message names only action_get_verify_code.
      id = R.id.action_get_verify_code;
      // The assignment from the generic findViewById casts, so a view of a different class under
      // this ID throws a ClassCastException rather than the missing-view error.
      Button actionGetVerifyCode = rootView.findViewById(id);
      if (actionGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.action_ok;
      Button actionOk = rootView.findViewById(id);
      if (actionOk == null) {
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

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups succeed, so a root of another type
      // fails here and not earlier.
      return new ActivitySelectAccountTypeBinding((LinearLayout) rootView, actionGetVerifyCode,
          actionOk, editCode, editPhoneOrEmail, layoutPhoneCountryCode, textEmailLogin,
          textNumberLogin, textPhoneCountryCode, textTitle, toolbar);
    }
    // getResourceName gives the full name of the failing ID, making the exception message identify
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

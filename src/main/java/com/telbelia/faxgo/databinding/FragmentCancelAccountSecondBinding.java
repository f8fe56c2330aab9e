/*
 * Binds the fragment_cancel_account_second layout, exposing its root LinearLayout, the
 * action_confirm_cancel and action_get_verify_code buttons, the edit_code EditText, the
 * layout_phone_country_code RelativeLayout and three TextViews. Inflating always ends in bind,
 * which fetches the seven children by ID one after another and fails on the first absent one.
 * Fields are final and set once in the private constructor, so the view references do not change
 * after binding.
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
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class FragmentCancelAccountSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionConfirmCancel;

  @NonNull
  public final Button actionGetVerifyCode;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final RelativeLayout layoutPhoneCountryCode;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textAccountType;

  @NonNull
  public final TextView textPhoneCountryCode;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentCancelAccountSecondBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionConfirmCancel, @NonNull Button actionGetVerifyCode,
      @NonNull EditText editCode, @NonNull RelativeLayout layoutPhoneCountryCode,
      @NonNull TextView textAccount, @NonNull TextView textAccountType,
      @NonNull TextView textPhoneCountryCode) {
    this.rootView = rootView;
    this.actionConfirmCancel = actionConfirmCancel;
    this.actionGetVerifyCode = actionGetVerifyCode;
    this.editCode = editCode;
    this.layoutPhoneCountryCode = layoutPhoneCountryCode;
    this.textAccount = textAccount;
    this.textAccountType = textAccountType;
    this.textPhoneCountryCode = textPhoneCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelAccountSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelAccountSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only uses parent for layout params, and attaching is left to
    // the addView call so the same bind path serves both cases.
    View root = inflater.inflate(R.layout.fragment_cancel_account_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelAccountSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Seven lookups share one id variable and each assignment precedes its findViewById, so after
    // a break id names the view that was not found: a layout lacking only edit_code breaks after
    // the third lookup with id equal to R.id.edit_code.
    missingId: {
      id = R.id.action_confirm_cancel;
      Button actionConfirmCancel = rootView.findViewById(id);
      if (actionConfirmCancel == null) {
        break missingId;
      }

      id = R.id.action_get_verify_code;
      Button actionGetVerifyCode = rootView.findViewById(id);
      if (actionGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.layout_phone_country_code;
      RelativeLayout layoutPhoneCountryCode = rootView.findViewById(id);
      if (layoutPhoneCountryCode == null) {
        break missingId;
      }

      id = R.id.text_account;
      TextView textAccount = rootView.findViewById(id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_account_type;
      TextView textAccountType = rootView.findViewById(id);
      if (textAccountType == null) {
        break missingId;
      }

      id = R.id.text_phone_country_code;
      TextView textPhoneCountryCode = rootView.findViewById(id);
      if (textPhoneCountryCode == null) {
        break missingId;
      }

      // Requires the layout root itself to be a LinearLayout, otherwise the cast throws
      // ClassCastException after all seven lookups succeeded.
      return new FragmentCancelAccountSecondBinding((LinearLayout) rootView, actionConfirmCancel,
          actionGetVerifyCode, editCode, layoutPhoneCountryCode, textAccount, textAccountType,
          textPhoneCountryCode);
    }
    // Reached only through a break, never after the return above, and the thrown
    // NullPointerException carries the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

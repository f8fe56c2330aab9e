/*
 * Wraps the item_multi_phone layout, keeping its LinearLayout root plus a CheckBox, a nested
 * LinearLayout and three TextViews as fields. Both inflate overloads end in bind, which is the
 * only caller of the private constructor. bind resolves every id before it builds the binding, and
 * otherwise throws naming the first id it could not find.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemMultiPhoneBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top element is another class throws
   * ClassCastException instead of binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheckBox;

  @NonNull
  public final LinearLayout layoutMultiPhone;

  @NonNull
  public final TextView textCompanyNameNumber;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvPhone;

  private ItemMultiPhoneBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheckBox,
      @NonNull LinearLayout layoutMultiPhone, @NonNull TextView textCompanyNameNumber,
      @NonNull TextView tvDescribe, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.cbCheckBox = cbCheckBox;
    this.layoutMultiPhone = layoutMultiPhone;
    this.textCompanyNameNumber = textCompanyNameNumber;
    this.tvDescribe = tvDescribe;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root rather than parent, while
    // parent still supplies the layout params; otherwise bind would search and cast the container.
    View root = inflater.inflate(R.layout.item_multi_phone, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiPhoneBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_checkBox;
      CheckBox cbCheckBox = (CheckBox) rootView.findViewById(id);
      if (cbCheckBox == null) {
        break missingId;
      }

      id = R.id.layout_multi_phone;
      LinearLayout layoutMultiPhone = (LinearLayout) rootView.findViewById(id);
      if (layoutMultiPhone == null) {
        break missingId;
      }

      id = R.id.text_company_name_number;
      TextView textCompanyNameNumber = (TextView) rootView.findViewById(id);
      if (textCompanyNameNumber == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = (TextView) rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemMultiPhoneBinding((LinearLayout) rootView, cbCheckBox, layoutMultiPhone,
          textCompanyNameNumber, tvDescribe, tvPhone);
    }
    // Example: if cb_checkBox and layout_multi_phone exist but text_company_name_number does not,
    // id holds that third id and the message ends in id/text_company_name_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

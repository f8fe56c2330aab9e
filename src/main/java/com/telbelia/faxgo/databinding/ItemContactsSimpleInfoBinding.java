/*
 * Binds item_contacts_simple_info, a LinearLayout row with a RoundedLetterView icon and a name
 * TextView, to typed fields. Both inflate overloads build the tree and call bind, which resolves
 * the icon first and then the name. The binding is built only when both views are found; otherwise
 * bind throws a NullPointerException naming the missing id.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.RoundedLetterView;

public final class ItemContactsSimpleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedLetterView rlvIcon;

  @NonNull
  public final TextView tvName;

  private ItemContactsSimpleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedLetterView rlvIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rlvIcon = rlvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsSimpleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true the root is added next, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_contacts_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsSimpleInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.rlv_icon;
      RoundedLetterView rlvIcon = rootView.findViewById(id);
      if (rlvIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemContactsSimpleInfoBinding((LinearLayout) rootView, rlvIcon, tvName);
    }
    // If both views were absent, the message names rlv_icon, because its lookup runs first and
    // breaks out before tv_name is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout row that holds an ImageButton and two TextViews, and gives callers a typed
 * final handle on each. Both inflate overloads lead into bind. bind looks up the three children in
 * a fixed order and either builds the binding or throws, naming the first child it could not find.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemFaxNumberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibSendFax;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvNumber;

  private ItemFaxNumberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibSendFax, @NonNull TextView tvCategory, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ibSendFax = ibSendFax;
    this.tvCategory = tvCategory;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaxNumberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaxNumberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params here; the root is added to it on the next
    // line, and only when the caller asks.
    View root = inflater.inflate(R.layout.item_fax_number_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaxNumberInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and its descendants and returns null when no view has the
      // id. Order decides the error: if ib_sendFax is found but tv_category is not, the block is
      // left there, tv_number is never looked up, and the exception names tv_category.
      ImageButton ibSendFax = rootView.findViewById(R.id.ib_sendFax);
      if (ibSendFax == null) {
        id = R.id.ib_sendFax;
        break missingId;
      }

      TextView tvCategory = rootView.findViewById(R.id.tv_category);
      if (tvCategory == null) {
        id = R.id.tv_category;
        break missingId;
      }

      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        id = R.id.tv_number;
        break missingId;
      }

      // The cast throws ClassCastException, which is not caught here, if the layout's root is not
      // a LinearLayout.
      return new ItemFaxNumberInfoBinding((LinearLayout) rootView, ibSendFax, tvCategory, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

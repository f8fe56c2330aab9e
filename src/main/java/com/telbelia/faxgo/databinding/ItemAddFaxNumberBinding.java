/*
 * Binds item_add_fax_number to typed fields under a LinearLayout root: a MaterialEditText for the
 * number, an ImageButton, a RelativeLayout bar and a description TextView. The inflate overloads
 * build the view tree and delegate to bind, which resolves the four children in a fixed order. The
 * binding is built only when all four are found. A missing child ends the lookup at that point
 * with a NullPointerException carrying its resource name, so no caller ever gets a partly filled
 * binding.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ItemAddFaxNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText etNumber;

  @NonNull
  public final ImageButton ibReduce;

  @NonNull
  public final RelativeLayout rlEditBar;

  @NonNull
  public final TextView tvDescription;

  private ItemAddFaxNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText etNumber, @NonNull ImageButton ibReduce,
      @NonNull RelativeLayout rlEditBar, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.ibReduce = ibReduce;
    this.rlEditBar = rlEditBar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFaxNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFaxNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, while passing parent
    // still gives that root the parent's layout params. A true attachToParent adds the view
    // afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_fax_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFaxNumberBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.et_number;
      MaterialEditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ib_reduce;
      ImageButton ibReduce = rootView.findViewById(id);
      if (ibReduce == null) {
        break missingId;
      }

      id = R.id.rl_editBar;
      RelativeLayout rlEditBar = rootView.findViewById(id);
      if (rlEditBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ItemAddFaxNumberBinding((LinearLayout) rootView, etNumber, ibReduce, rlEditBar,
          tvDescription);
    }
    // If et_number and tv_description were both absent, the message would name et_number, because
    // its lookup runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

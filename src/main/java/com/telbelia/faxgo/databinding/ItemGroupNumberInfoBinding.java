/*
 * Binds a LinearLayout row holding a RoundedLetterView and two TextViews, and exposes each as a
 * final field. The inflate overloads lead into bind. bind resolves rlv_icon, tv_name and tv_number
 * in order, and either builds the binding or throws naming the first id it could not find.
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

public final class ItemGroupNumberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * It is looked up as a RoundedLetterView, so a view with this id of another type throws
   * ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final RoundedLetterView rlvIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemGroupNumberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedLetterView rlvIcon, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.rlvIcon = rlvIcon;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupNumberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupNumberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; when attachToParent is true it must be non-null
    // for the addView that follows.
    View root = inflater.inflate(R.layout.item_group_number_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupNumberInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The generic findViewById result is cast to the declared type at this assignment.
      RoundedLetterView rlvIcon = rootView.findViewById(R.id.rlv_icon);
      if (rlvIcon == null) {
        id = R.id.rlv_icon;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        id = R.id.tv_number;
        break missingId;
      }

      // ItemFaxNumberInfoBinding also uses tv_number, but each bind searches only the root it is
      // given.
      return new ItemGroupNumberInfoBinding((LinearLayout) rootView, rlvIcon, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

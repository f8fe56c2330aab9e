/*
 * Gives typed, direct references to the views of the fragment_pic_preview layout, so callers do
 * not repeat id lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and builds an instance only after every
 * lookup has returned a view. When a lookup returns null, bind throws a NullPointerException
 * naming that id, so a returned binding never has a null field.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.telbelia.faxgo.R;

public final class FragmentPicPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ViewPager faxViewPager;

  @NonNull
  public final ImageButton ibConfirm;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final RelativeLayout layoutBottomBar;

  @NonNull
  public final LinearLayout pagerview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPageAmount;

  /**
   * Private, so instances come only from bind, which calls it after all ten child lookups have
   * succeeded.
   */
  private FragmentPicPreviewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ViewPager faxViewPager, @NonNull ImageButton ibConfirm,
      @NonNull ImageButton ibDelete, @NonNull ImageButton ibEdit,
      @NonNull RelativeLayout layoutBottomBar, @NonNull LinearLayout pagerview,
      @NonNull Toolbar toolbar, @NonNull TextView tvEdit, @NonNull TextView tvPageAmount) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.faxViewPager = faxViewPager;
    this.ibConfirm = ibConfirm;
    this.ibDelete = ibDelete;
    this.ibEdit = ibEdit;
    this.layoutBottomBar = layoutBottomBar;
    this.pagerview = pagerview;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
    this.tvPageAmount = tvPageAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so bind receives the layout root rather than the parent.
    // Attaching is done by addView afterwards, which requires a non-null parent whenever
    // attachToParent is true, or a NullPointerException results.
    View root = inflater.inflate(R.layout.fragment_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run top to bottom and stop at the first failure, leaving id set to that view's id. If
    // both toolbar and tv_edit were absent, the message names only toolbar, because it is checked
    // first.
    missingId: {
      id = R.id.cb_select;
      // findViewById searches the root and its descendants, and its generic result is cast at
      // assignment. A view of another class at this id therefore throws ClassCastException rather
      // than reaching the null check.
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.faxViewPager;
      ViewPager faxViewPager = rootView.findViewById(id);
      if (faxViewPager == null) {
        break missingId;
      }

      id = R.id.ib_confirm;
      ImageButton ibConfirm = rootView.findViewById(id);
      if (ibConfirm == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      ImageButton ibDelete = rootView.findViewById(id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      ImageButton ibEdit = rootView.findViewById(id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.layout_bottomBar;
      RelativeLayout layoutBottomBar = rootView.findViewById(id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.pagerview;
      LinearLayout pagerview = rootView.findViewById(id);
      if (pagerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_pageAmount;
      TextView tvPageAmount = rootView.findViewById(id);
      if (tvPageAmount == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout root is any class other than
      // LinearLayout.
      return new FragmentPicPreviewBinding((LinearLayout) rootView, cbSelect, faxViewPager,
          ibConfirm, ibDelete, ibEdit, layoutBottomBar, pagerview, toolbar, tvEdit, tvPageAmount);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // name, such as one ending in id/tv_pageAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_contact layout, so callers reach them
 * without searching the tree again. Either inflate overload builds the tree and hands its root to
 * bind, or a caller passes bind a tree it already has. bind looks up each required child by id,
 * stops at the first one it cannot find, and passes all of them to the private constructor. After
 * that the binding does not change: every field is final, and getRoot returns the same
 * LinearLayout the lookups started from.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.contacts.ClearEditText;
import com.telbelia.faxgo.contacts.SideSeekBar;
import com.telbelia.faxgo.ui.widget.ClickImageView;

public final class ActivityContactBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the view bind searched, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here down is assigned once in the constructor. None can be null on a
   * returned binding, because bind throws before construction whenever a lookup returns null.
   */
  @NonNull
  public final ClickImageView actionCreateGroup;

  @NonNull
  public final ClickImageView actionDelete;

  @NonNull
  public final ClickImageView actionSendFax;

  @NonNull
  public final ClickImageView btCommit;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ClearEditText filterEdit;

  @NonNull
  public final ClickImageView ibAddContacts;

  @NonNull
  public final ClickImageView ibSendFax;

  @NonNull
  public final ClickImageView imageCancel;

  @NonNull
  public final ClickImageView imageMultiSelect;

  @NonNull
  public final LinearLayout layoutActionMore;

  @NonNull
  public final LinearLayout llConstact;

  @NonNull
  public final LinearLayout llFunctionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideSeekBar sidrbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private ActivityContactBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView actionCreateGroup, @NonNull ClickImageView actionDelete,
      @NonNull ClickImageView actionSendFax, @NonNull ClickImageView btCommit,
      @NonNull TextView dialog, @NonNull ClearEditText filterEdit,
      @NonNull ClickImageView ibAddContacts, @NonNull ClickImageView ibSendFax,
      @NonNull ClickImageView imageCancel, @NonNull ClickImageView imageMultiSelect,
      @NonNull LinearLayout layoutActionMore, @NonNull LinearLayout llConstact,
      @NonNull LinearLayout llFunctionBar, @NonNull RecyclerView recyclerView,
      @NonNull SideSeekBar sidrbar, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionCreateGroup = actionCreateGroup;
    this.actionDelete = actionDelete;
    this.actionSendFax = actionSendFax;
    this.btCommit = btCommit;
    this.dialog = dialog;
    this.filterEdit = filterEdit;
    this.ibAddContacts = ibAddContacts;
    this.ibSendFax = ibSendFax;
    this.imageCancel = imageCancel;
    this.imageMultiSelect = imageMultiSelect;
    this.layoutActionMore = layoutActionMore;
    this.llConstact = llConstact;
    this.llFunctionBar = llFunctionBar;
    this.recyclerView = recyclerView;
    this.sidrbar = sidrbar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is passed with attachToRoot fixed at false, so the inflater can build the root's
    // layout params from it while any adding happens explicitly below. Callers passing
    // attachToParent as true must also pass a non-null parent, since parent.addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so a missing child is reported only after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Lookups run in the same order as the fields. The first null result breaks out, so only the
    // earliest missing view is reported even if several are absent.
    missingId: {
      id = R.id.action_create_group;
      ClickImageView actionCreateGroup = rootView.findViewById(id);
      if (actionCreateGroup == null) {
        break missingId;
      }

      id = R.id.action_delete;
      ClickImageView actionDelete = rootView.findViewById(id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_sendFax;
      ClickImageView actionSendFax = rootView.findViewById(id);
      if (actionSendFax == null) {
        break missingId;
      }

      id = R.id.bt_commit;
      ClickImageView btCommit = rootView.findViewById(id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.filter_edit;
      ClearEditText filterEdit = rootView.findViewById(id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.ib_addContacts;
      ClickImageView ibAddContacts = rootView.findViewById(id);
      if (ibAddContacts == null) {
        break missingId;
      }

      id = R.id.ib_sendFax;
      ClickImageView ibSendFax = rootView.findViewById(id);
      if (ibSendFax == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ClickImageView imageCancel = rootView.findViewById(id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.image_multi_select;
      ClickImageView imageMultiSelect = rootView.findViewById(id);
      if (imageMultiSelect == null) {
        break missingId;
      }

      id = R.id.layout_action_more;
      LinearLayout layoutActionMore = rootView.findViewById(id);
      if (layoutActionMore == null) {
        break missingId;
      }

      id = R.id.ll_constact;
      LinearLayout llConstact = rootView.findViewById(id);
      if (llConstact == null) {
        break missingId;
      }

      id = R.id.ll_functionBar;
      LinearLayout llFunctionBar = rootView.findViewById(id);
      if (llFunctionBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideSeekBar sidrbar = rootView.findViewById(id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the searched view itself to be a LinearLayout. A tree with another root
      // type fails here with ClassCastException, not with the missing-id message.
      return new ActivityContactBinding((LinearLayout) rootView, actionCreateGroup, actionDelete,
          actionSendFax, btCommit, dialog, filterEdit, ibAddContacts, ibSendFax, imageCancel,
          imageMultiSelect, layoutActionMore, llConstact, llFunctionBar, recyclerView, sidrbar,
          toolbar, tvTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/tv_title when
    // tv_title was the failing lookup, so the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload get this same exception, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the views of the fragment_received_fax layout, built through inflate
 * and then bind. bind differs in one step: layoutReceiveFax is not looked up but taken from the
 * root view itself, so that field and getRoot return the same object. The remaining five children
 * are checked in order. The first missing one ends bind with a NullPointerException naming its id.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class FragmentReceivedFaxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, since bind fills both from the view it was given.
   */
  @NonNull
  public final RelativeLayout layoutReceiveFax;

  @NonNull
  public final LinearLayout layoutTipsLoadingFax;

  @NonNull
  public final RecyclerView listReceivedFax;

  @NonNull
  public final SwipeRefreshLayout receivedSwipeLayout;

  @NonNull
  public final TextView textReceivedNewFax;

  @NonNull
  public final TextView textTipsLoadingFax;

  private FragmentReceivedFaxBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutReceiveFax, @NonNull LinearLayout layoutTipsLoadingFax,
      @NonNull RecyclerView listReceivedFax,
      @NonNull SwipeRefreshLayout receivedSwipeLayout, @NonNull TextView textReceivedNewFax,
      @NonNull TextView textTipsLoadingFax) {
    this.rootView = rootView;
    this.layoutReceiveFax = layoutReceiveFax;
    this.layoutTipsLoadingFax = layoutTipsLoadingFax;
    this.listReceivedFax = listReceivedFax;
    this.receivedSwipeLayout = receivedSwipeLayout;
    this.textReceivedNewFax = textReceivedNewFax;
    this.textTipsLoadingFax = textTipsLoadingFax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceivedFaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceivedFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind receives the layout root; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_received_fax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceivedFaxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child id is present.
      RelativeLayout layoutReceiveFax = (RelativeLayout) rootView;

      // From here each null result breaks out with id naming that view, so the first absent id in
      // this order is the one reported.
      id = R.id.layout_tips_loading_fax;
      LinearLayout layoutTipsLoadingFax = rootView.findViewById(id);
      if (layoutTipsLoadingFax == null) {
        break missingId;
      }

      id = R.id.listReceivedFax;
      RecyclerView listReceivedFax = rootView.findViewById(id);
      if (listReceivedFax == null) {
        break missingId;
      }

      id = R.id.received_swipeLayout;
      SwipeRefreshLayout receivedSwipeLayout = rootView.findViewById(id);
      if (receivedSwipeLayout == null) {
        break missingId;
      }

      id = R.id.text_received_new_fax;
      TextView textReceivedNewFax = rootView.findViewById(id);
      if (textReceivedNewFax == null) {
        break missingId;
      }

      id = R.id.text_tips_loading_fax;
      TextView textTipsLoadingFax = rootView.findViewById(id);
      if (textTipsLoadingFax == null) {
        break missingId;
      }

      return new FragmentReceivedFaxBinding((RelativeLayout) rootView, layoutReceiveFax,
          layoutTipsLoadingFax, listReceivedFax, receivedSwipeLayout, textReceivedNewFax,
          textTipsLoadingFax);
    }
    // getResourceName maps the stored id to a package:type/entry string, for example one ending in
    // id/listReceivedFax when the list is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_fax_history layout: its root LinearLayout, a search field, three filter
 * icons, the search-filter row, a swipe list, a swipe-refresh layout, a title text and the
 * toolbar. inflate builds the tree and delegates to bind. bind checks the nine ids in field order
 * and creates the binding only when every lookup succeeds. Because bind takes any View, it also
 * works on a tree that was inflated and attached elsewhere. The first id that is absent stops
 * binding with a NullPointerException carrying that id's resource name.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.contacts.ClearEditText;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityFaxHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editSearchFilter;

  @NonNull
  public final ImageView imageDateFilter;

  @NonNull
  public final ImageView imageReceSendFilter;

  @NonNull
  public final ImageView imageUserFilter;

  @NonNull
  public final LinearLayout layoutSearchFilter;

  @NonNull
  public final SwipeRecyclerView listSendReceiveRecord;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutSendRecvRecord;

  @NonNull
  public final TextView textFaxgo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all nine lookups have returned non-null. The fields stay fixed for
   * the binding's lifetime.
   */
  private ActivityFaxHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editSearchFilter, @NonNull ImageView imageDateFilter,
      @NonNull ImageView imageReceSendFilter, @NonNull ImageView imageUserFilter,
      @NonNull LinearLayout layoutSearchFilter, @NonNull SwipeRecyclerView listSendReceiveRecord,
      @NonNull SwipeRefreshLayout swipeLayoutSendRecvRecord, @NonNull TextView textFaxgo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editSearchFilter = editSearchFilter;
    this.imageDateFilter = imageDateFilter;
    this.imageReceSendFilter = imageReceSendFilter;
    this.imageUserFilter = imageUserFilter;
    this.layoutSearchFilter = layoutSearchFilter;
    this.listSendReceiveRecord = listSendReceiveRecord;
    this.swipeLayoutSendRecvRecord = swipeLayoutSendRecvRecord;
    this.textFaxgo = textFaxgo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The child fields are all found inside this LinearLayout, and it is the view to show or
    // attach.
    return rootView;
  }

  @NonNull
  public static ActivityFaxHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the caller must add getRoot() somewhere before anything
    // is displayed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller asks to attach. The manual addView below does
    // the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_fax_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaxHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the lookup that failed.
    // For example, if image_user_filter is absent, the first three lookups succeed and id still
    // holds R.id.image_user_filter at the throw.
    missingId: {
      id = R.id.edit_search_filter;
      // The generic findViewById result is cast to ClearEditText on assignment. A view of another
      // type under this id throws ClassCastException instead of breaking out.
      ClearEditText editSearchFilter = rootView.findViewById(id);
      if (editSearchFilter == null) {
        break missingId;
      }

      id = R.id.image_date_filter;
      ImageView imageDateFilter = rootView.findViewById(id);
      if (imageDateFilter == null) {
        break missingId;
      }

      id = R.id.image_rece_send_filter;
      ImageView imageReceSendFilter = rootView.findViewById(id);
      if (imageReceSendFilter == null) {
        break missingId;
      }

      id = R.id.image_user_filter;
      ImageView imageUserFilter = rootView.findViewById(id);
      if (imageUserFilter == null) {
        break missingId;
      }

      id = R.id.layout_search_filter;
      LinearLayout layoutSearchFilter = rootView.findViewById(id);
      if (layoutSearchFilter == null) {
        break missingId;
      }

      id = R.id.list_send_receive_record;
      SwipeRecyclerView listSendReceiveRecord = rootView.findViewById(id);
      if (listSendReceiveRecord == null) {
        break missingId;
      }

      id = R.id.swipeLayout_send_recv_record;
      SwipeRefreshLayout swipeLayoutSendRecvRecord = rootView.findViewById(id);
      if (swipeLayoutSendRecvRecord == null) {
        break missingId;
      }

      id = R.id.text_faxgo;
      TextView textFaxgo = rootView.findViewById(id);
      if (textFaxgo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFaxHistoryBinding((LinearLayout) rootView, editSearchFilter,
          imageDateFilter, imageReceSendFilter, imageUserFilter, layoutSearchFilter,
          listSendReceiveRecord, swipeLayoutSendRecvRecord, textFaxgo, toolbar);
    }
    // Converts the failing int id into its package:type/entry resource name, so the message names
    // the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

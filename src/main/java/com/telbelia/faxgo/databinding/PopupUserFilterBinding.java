package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupUserFilterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText editSearchHistoryUser;

  /**
   * Holds the same object as rootView; it is not a separate child view.
   */
  public final LinearLayout layoutUserFilterPopupBg;

  public final RecyclerView listServerUser;

  private PopupUserFilterBinding(LinearLayout rootView, EditText editSearchHistoryUser,
      LinearLayout layoutUserFilterPopupBg, RecyclerView listServerUser) {
    this.rootView = rootView;
    this.editSearchHistoryUser = editSearchHistoryUser;
    this.layoutUserFilterPopupBg = layoutUserFilterPopupBg;
    this.listServerUser = listServerUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_user_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_search_history_user;
      EditText editSearchHistoryUser = rootView.findViewById(R.id.edit_search_history_user);
      if (editSearchHistoryUser == null) {
        break missingId;
      }

      // No lookup is made here: the root fills this field, so only two IDs can ever be reported
      // missing.
      LinearLayout layoutUserFilterPopupBg = (LinearLayout) rootView;

      id = R.id.list_server_user;
      RecyclerView listServerUser = rootView.findViewById(R.id.list_server_user);
      if (listServerUser == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as the background layout, so both fields share one
      // object.
      return new PopupUserFilterBinding((LinearLayout) rootView, editSearchHistoryUser,
          layoutUserFilterPopupBg, listServerUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_server_history layout: a LinearLayout root and the RecyclerView inside it.
 * inflate creates the tree and hands it to bind. bind exposes the root twice, as rootView and as
 * content, finds the list by ID, and throws naming the ID if the list is absent.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupServerHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the same object as rootView, since bind takes it from the root itself and not from a
   * lookup.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView historyList;

  private PopupServerHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RecyclerView historyList) {
    this.rootView = rootView;
    this.content = content;
    this.historyList = historyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupServerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupServerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is done separately below.
    View root = inflater.inflate(R.layout.popup_server_history, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupServerHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout; no ID lookup is needed, so
      // this step cannot reach the missing-ID path.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.history_list;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      return new PopupServerHistoryBinding((LinearLayout) rootView, content, historyList);
    }
    // Reached only through the break, so id is R.id.history_list here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

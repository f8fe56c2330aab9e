/*
 * Holds typed references to the views of the popup_recv_send_filter layout: a FrameLayout root and
 * three TextViews. Either inflate overload builds the view tree and passes it to bind, or a caller
 * can call bind on a tree that already exists. bind looks up each child by ID and throws if any is
 * absent, so a returned binding always has every field set.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupRecvSendFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Points to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final TextView textReceiveOnly;

  @NonNull
  public final TextView textReceiveSendAll;

  @NonNull
  public final TextView textSendOnly;

  private PopupRecvSendFilterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull TextView textReceiveOnly,
      @NonNull TextView textReceiveSendAll, @NonNull TextView textSendOnly) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.textReceiveOnly = textReceiveOnly;
    this.textReceiveSendAll = textReceiveSendAll;
    this.textSendOnly = textSendOnly;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecvSendFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecvSendFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.popup_recv_send_filter, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecvSendFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and lands on the error path, with id
    // still holding the ID whose lookup failed.
    missingId: {
      // Throws ClassCastException if the root is not a FrameLayout.
      FrameLayout backgroundLayout = (FrameLayout) rootView;

      // Lookups run in field order, so if several IDs are missing only the first one is named.
      id = R.id.text_receive_only;
      TextView textReceiveOnly = rootView.findViewById(id);
      if (textReceiveOnly == null) {
        break missingId;
      }

      id = R.id.text_receive_send_all;
      TextView textReceiveSendAll = rootView.findViewById(id);
      if (textReceiveSendAll == null) {
        break missingId;
      }

      id = R.id.text_send_only;
      TextView textSendOnly = rootView.findViewById(id);
      if (textSendOnly == null) {
        break missingId;
      }

      return new PopupRecvSendFilterBinding((FrameLayout) rootView, backgroundLayout,
          textReceiveOnly, textReceiveSendAll, textSendOnly);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_send_fax_queue layout: a LinearLayout root with an ImageView under
 * image_fax_status and TextViews under text_fax_number, text_priority, text_send_time and
 * text_sender. inflate builds the view tree and defers to bind, which resolves all five ids in
 * that order. bind builds the binding only when every lookup succeeds, and otherwise throws naming
 * the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemSendFaxQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFaxStatus;

  @NonNull
  public final TextView textFaxNumber;

  @NonNull
  public final TextView textPriority;

  @NonNull
  public final TextView textSendTime;

  @NonNull
  public final TextView textSender;

  /**
   * Private and reached only from bind. Four of its parameters are TextViews, so the argument
   * order in bind must match this list or the fields would point at the wrong text views.
   */
  private ItemSendFaxQueueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageFaxStatus, @NonNull TextView textFaxNumber,
      @NonNull TextView textPriority, @NonNull TextView textSendTime, @NonNull TextView textSender) {
    this.rootView = rootView;
    this.imageFaxStatus = imageFaxStatus;
    this.textFaxNumber = textFaxNumber;
    this.textPriority = textPriority;
    this.textSendTime = textSendTime;
    this.textSender = textSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendFaxQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendFaxQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_send_fax_queue, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendFaxQueueBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // image_fax_status is also looked up by item_send_fax_state's binding; each binding searches
      // only the tree under its own root, so sharing the id across layouts does not mix their
      // views.
      id = R.id.image_fax_status;
      ImageView imageFaxStatus = (ImageView) rootView.findViewById(id);
      if (imageFaxStatus == null) {
        break missingId;
      }

      id = R.id.text_fax_number;
      TextView textFaxNumber = (TextView) rootView.findViewById(id);
      if (textFaxNumber == null) {
        break missingId;
      }

      id = R.id.text_priority;
      TextView textPriority = (TextView) rootView.findViewById(id);
      if (textPriority == null) {
        break missingId;
      }

      id = R.id.text_send_time;
      TextView textSendTime = (TextView) rootView.findViewById(id);
      if (textSendTime == null) {
        break missingId;
      }

      id = R.id.text_sender;
      TextView textSender = (TextView) rootView.findViewById(id);
      if (textSender == null) {
        break missingId;
      }

      return new ItemSendFaxQueueBinding((LinearLayout) rootView, imageFaxStatus, textFaxNumber,
          textPriority, textSendTime, textSender);
    }
    // id holds the lookup that failed, so a missing text_send_time gives a message ending in
    // id/text_send_time after the first three ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

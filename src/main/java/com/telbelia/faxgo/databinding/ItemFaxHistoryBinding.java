/*
 * Exposes the ten child views of the item_fax_history layout, five images and five text views
 * under a LinearLayout root. inflate produces the tree and delegates to bind. bind finds each
 * child by id in a fixed order and either builds the binding or throws an exception naming the
 * first id it could not find. Compared with the item_favourite binding, it has one more required
 * view, image_receive_status, so a layout without that id cannot be bound here.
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

public final class ItemFaxHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageForward;

  @NonNull
  public final ImageView imageReceiveStatus;

  @NonNull
  public final ImageView imageSendOrReceiveTo;

  @NonNull
  public final ImageView imageSendPriority;

  @NonNull
  public final ImageView imageSendStatus;

  @NonNull
  public final TextView textHead;

  @NonNull
  public final TextView textPageTotal;

  @NonNull
  public final TextView textReceiver;

  @NonNull
  public final TextView textSendOrReceiveTime;

  @NonNull
  public final TextView textSender;

  /**
   * Private and called only from bind after all ten lookups succeed, so every field it assigns is
   * non-null.
   */
  private ItemFaxHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageForward,
      @NonNull ImageView imageReceiveStatus, @NonNull ImageView imageSendOrReceiveTo,
      @NonNull ImageView imageSendPriority, @NonNull ImageView imageSendStatus,
      @NonNull TextView textHead, @NonNull TextView textPageTotal, @NonNull TextView textReceiver,
      @NonNull TextView textSendOrReceiveTime, @NonNull TextView textSender) {
    this.rootView = rootView;
    this.imageForward = imageForward;
    this.imageReceiveStatus = imageReceiveStatus;
    this.imageSendOrReceiveTo = imageSendOrReceiveTo;
    this.imageSendPriority = imageSendPriority;
    this.imageSendStatus = imageSendStatus;
    this.textHead = textHead;
    this.textPageTotal = textPageTotal;
    this.textReceiver = textReceiver;
    this.textSendOrReceiveTime = textSendOrReceiveTime;
    this.textSender = textSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaxHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; nothing attaches the returned root,
    // so placing it in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching that parent
    // without attaching it; the branch below performs the only addView.
    View root = inflater.inflate(R.layout.item_fax_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaxHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup failed; falling through to the return means all
    // ten succeeded.
    missingId: {
      id = R.id.image_forward;
      ImageView imageForward = rootView.findViewById(id);
      if (imageForward == null) {
        break missingId;
      }

      // Looked up second, right after image_forward, so when both are missing only image_forward
      // is reported.
      id = R.id.image_receive_status;
      ImageView imageReceiveStatus = rootView.findViewById(id);
      if (imageReceiveStatus == null) {
        break missingId;
      }

      id = R.id.image_send_or_receive_to;
      ImageView imageSendOrReceiveTo = rootView.findViewById(id);
      if (imageSendOrReceiveTo == null) {
        break missingId;
      }

      id = R.id.image_send_priority;
      ImageView imageSendPriority = rootView.findViewById(id);
      if (imageSendPriority == null) {
        break missingId;
      }

      id = R.id.image_send_status;
      ImageView imageSendStatus = rootView.findViewById(id);
      if (imageSendStatus == null) {
        break missingId;
      }

      id = R.id.text_head;
      TextView textHead = rootView.findViewById(id);
      if (textHead == null) {
        break missingId;
      }

      id = R.id.text_page_total;
      TextView textPageTotal = rootView.findViewById(id);
      if (textPageTotal == null) {
        break missingId;
      }

      id = R.id.text_receiver;
      TextView textReceiver = rootView.findViewById(id);
      if (textReceiver == null) {
        break missingId;
      }

      id = R.id.text_send_or_receive_time;
      TextView textSendOrReceiveTime = rootView.findViewById(id);
      if (textSendOrReceiveTime == null) {
        break missingId;
      }

      id = R.id.text_sender;
      TextView textSender = rootView.findViewById(id);
      if (textSender == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ItemFaxHistoryBinding((LinearLayout) rootView, imageForward, imageReceiveStatus,
          imageSendOrReceiveTo, imageSendPriority, imageSendStatus, textHead, textPageTotal,
          textReceiver, textSendOrReceiveTime, textSender);
    }
    // id holds the last value assigned before the break, for example R.id.text_sender if only that
    // view is absent, and its name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

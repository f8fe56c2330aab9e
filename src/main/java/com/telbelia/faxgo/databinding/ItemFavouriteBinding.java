/*
 * Gives typed access to the nine child views of the item_favourite layout, four images and five
 * text views under a LinearLayout root. inflate creates the views and passes the root to bind.
 * bind resolves the children in a fixed order and returns a binding only when all are present;
 * otherwise it throws with the first missing id's name. Each field is final and set once in the
 * private constructor, so a binding always reflects the tree it was built from.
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

public final class ItemFavouriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageForward;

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
   * Takes the root plus the nine children in the same order bind finds them; bind is its only
   * caller.
   */
  private ItemFavouriteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageForward,
      @NonNull ImageView imageSendOrReceiveTo, @NonNull ImageView imageSendPriority,
      @NonNull ImageView imageSendStatus, @NonNull TextView textHead,
      @NonNull TextView textPageTotal, @NonNull TextView textReceiver,
      @NonNull TextView textSendOrReceiveTime, @NonNull TextView textSender) {
    this.rootView = rootView;
    this.imageForward = imageForward;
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
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment; root-level
    // layout_ attributes are then not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the root is added exactly
    // once, by the addView call below.
    View root = inflater.inflate(R.layout.item_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavouriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup below first stores its id, so on a null result the code after the block knows
    // which view failed without extra bookkeeping.
    missingId: {
      id = R.id.image_forward;
      ImageView imageForward = rootView.findViewById(id);
      if (imageForward == null) {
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

      // Reached only when all nine lookups returned non-null; the root cast requires the layout's
      // top element to be a LinearLayout.
      return new ItemFavouriteBinding((LinearLayout) rootView, imageForward, imageSendOrReceiveTo,
          imageSendPriority, imageSendStatus, textHead, textPageTotal, textReceiver,
          textSendOrReceiveTime, textSender);
    }
    // For a layout lacking text_head, the first four lookups succeed, id is left at
    // R.id.text_head, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

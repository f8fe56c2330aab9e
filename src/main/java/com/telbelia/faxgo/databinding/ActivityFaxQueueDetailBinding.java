/*
 * Binds the activity_fax_queue_detail layout, whose root is a CoordinatorLayout. The thirteen
 * children are a more icon, eleven text views and the toolbar. inflate creates the tree and
 * delegates to bind. bind resolves every child id in field order and builds the binding only when
 * all thirteen are present. If any is absent, bind throws a NullPointerException with that id's
 * resource name. All fields are final, so one binding keeps the same view references for its
 * lifetime.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;

public final class ActivityFaxQueueDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ClickImageView imageMore;

  @NonNull
  public final TextView textDialRetry;

  @NonNull
  public final TextView textFaxNumber;

  @NonNull
  public final TextView textFaxgo;

  @NonNull
  public final TextView textFileId;

  @NonNull
  public final TextView textPriority;

  @NonNull
  public final TextView textReceiver;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final TextView textSendTime;

  @NonNull
  public final TextView textSender;

  @NonNull
  public final TextView textServerId;

  @NonNull
  public final TextView textTaskId;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances exist only through bind, and every argument here has passed a null
   * check.
   */
  private ActivityFaxQueueDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickImageView imageMore, @NonNull TextView textDialRetry,
      @NonNull TextView textFaxNumber, @NonNull TextView textFaxgo, @NonNull TextView textFileId,
      @NonNull TextView textPriority, @NonNull TextView textReceiver, @NonNull TextView textRemark,
      @NonNull TextView textSendTime, @NonNull TextView textSender, @NonNull TextView textServerId,
      @NonNull TextView textTaskId, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageMore = imageMore;
    this.textDialRetry = textDialRetry;
    this.textFaxNumber = textFaxNumber;
    this.textFaxgo = textFaxgo;
    this.textFileId = textFileId;
    this.textPriority = textPriority;
    this.textReceiver = textReceiver;
    this.textRemark = textRemark;
    this.textSendTime = textSendTime;
    this.textSender = textSender;
    this.textServerId = textServerId;
    this.textTaskId = textTaskId;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type is narrowed to CoordinatorLayout, so callers need no cast to use
    // coordinator-specific features.
    return rootView;
  }

  @NonNull
  public static ActivityFaxQueueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root is detached, and its layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaxQueueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent, if any, supplies layout params, and
    // attachment follows by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fax_queue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaxQueueDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and each one sets id first. If text_remark is absent, for
    // example, the seven earlier lookups succeed and the break leaves id on R.id.text_remark,
    // which the throw then names.
    missingId: {
      id = R.id.image_more;
      // The lookup result is cast to ClickImageView on assignment. A different view type under
      // image_more throws ClassCastException instead of breaking out.
      ClickImageView imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.text_dial_retry;
      TextView textDialRetry = rootView.findViewById(id);
      if (textDialRetry == null) {
        break missingId;
      }

      id = R.id.text_fax_number;
      TextView textFaxNumber = rootView.findViewById(id);
      if (textFaxNumber == null) {
        break missingId;
      }

      id = R.id.text_faxgo;
      TextView textFaxgo = rootView.findViewById(id);
      if (textFaxgo == null) {
        break missingId;
      }

      id = R.id.text_fileId;
      TextView textFileId = rootView.findViewById(id);
      if (textFileId == null) {
        break missingId;
      }

      id = R.id.text_priority;
      TextView textPriority = rootView.findViewById(id);
      if (textPriority == null) {
        break missingId;
      }

      id = R.id.text_receiver;
      TextView textReceiver = rootView.findViewById(id);
      if (textReceiver == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = rootView.findViewById(id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.text_send_time;
      TextView textSendTime = rootView.findViewById(id);
      if (textSendTime == null) {
        break missingId;
      }

      id = R.id.text_sender;
      TextView textSender = rootView.findViewById(id);
      if (textSender == null) {
        break missingId;
      }

      id = R.id.text_serverId;
      TextView textServerId = rootView.findViewById(id);
      if (textServerId == null) {
        break missingId;
      }

      id = R.id.text_taskId;
      TextView textTaskId = rootView.findViewById(id);
      if (textTaskId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout's root to be a CoordinatorLayout; any other root fails this cast.
      return new ActivityFaxQueueDetailBinding((CoordinatorLayout) rootView, imageMore,
          textDialRetry, textFaxNumber, textFaxgo, textFileId, textPriority, textReceiver,
          textRemark, textSendTime, textSender, textServerId, textTaskId, toolbar);
    }
    // Turns the int id into its package:type/entry name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

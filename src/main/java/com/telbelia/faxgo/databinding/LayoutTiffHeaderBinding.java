/*
 * Binds layout_tiff_header, a LinearLayout root with twelve required TextViews, and keeps a field
 * for each so callers can set their text without repeated lookups. inflate builds the tree,
 * attaches it only on request, and delegates to bind. The private constructor is called only from
 * bind, after every lookup has succeeded. bind searches the ids in a fixed order; the first one
 * absent ends the search and becomes a NullPointerException naming that resource, so a returned
 * binding never holds a null field.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class LayoutTiffHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDirection;

  @NonNull
  public final TextView textFaxNumber;

  @NonNull
  public final TextView textFileId;

  @NonNull
  public final TextView textLine;

  @NonNull
  public final TextView textReceiver;

  @NonNull
  public final TextView textSender;

  @NonNull
  public final TextView textServerId;

  @NonNull
  public final TextView textSpeed;

  @NonNull
  public final TextView textSpendTime;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTaskId;

  @NonNull
  public final TextView textTime;

  /**
   * The argument order must match the order in which bind passes the views. All twelve are
   * TextViews, so swapping two would still compile but would point the fields at the wrong views.
   */
  private LayoutTiffHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDirection, @NonNull TextView textFaxNumber,
      @NonNull TextView textFileId, @NonNull TextView textLine, @NonNull TextView textReceiver,
      @NonNull TextView textSender, @NonNull TextView textServerId, @NonNull TextView textSpeed,
      @NonNull TextView textSpendTime, @NonNull TextView textStatus, @NonNull TextView textTaskId,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.textDirection = textDirection;
    this.textFaxNumber = textFaxNumber;
    this.textFileId = textFileId;
    this.textLine = textLine;
    this.textReceiver = textReceiver;
    this.textSender = textSender;
    this.textServerId = textServerId;
    this.textSpeed = textSpeed;
    this.textSpendTime = textSpendTime;
    this.textStatus = textStatus;
    this.textTaskId = textTaskId;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiffHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiffHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; attaching separately keeps root as the inflated
    // LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.layout_tiff_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiffHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so when several views are missing
      // only the earliest is reported. For example, if text_line and text_status are both absent,
      // the exception names text_line and text_status is never searched.
      id = R.id.text_direction;
      TextView textDirection = rootView.findViewById(id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_fax_number;
      TextView textFaxNumber = rootView.findViewById(id);
      if (textFaxNumber == null) {
        break missingId;
      }

      id = R.id.text_fileId;
      TextView textFileId = rootView.findViewById(id);
      if (textFileId == null) {
        break missingId;
      }

      id = R.id.text_line;
      TextView textLine = rootView.findViewById(id);
      if (textLine == null) {
        break missingId;
      }

      id = R.id.text_receiver;
      TextView textReceiver = rootView.findViewById(id);
      if (textReceiver == null) {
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

      id = R.id.text_speed;
      TextView textSpeed = rootView.findViewById(id);
      if (textSpeed == null) {
        break missingId;
      }

      id = R.id.text_spend_time;
      TextView textSpendTime = rootView.findViewById(id);
      if (textSpendTime == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_taskId;
      TextView textTaskId = rootView.findViewById(id);
      if (textTaskId == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned non-null. The root is cast
      // unchecked, so a root that is not a LinearLayout fails here with ClassCastException.
      return new LayoutTiffHeaderBinding((LinearLayout) rootView, textDirection, textFaxNumber,
          textFileId, textLine, textReceiver, textSender, textServerId, textSpeed, textSpendTime,
          textStatus, textTaskId, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id, for example the entry for
    // text_speed when that is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_send_fax layout, a LinearLayout root holding seven TextViews. inflate creates
 * the tree and passes it to bind. bind looks each TextView up by ID in a fixed order and either
 * returns a binding with all eight references or throws at the first one not found. Nothing here
 * sets listeners or text; callers work with the public fields directly.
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

public final class PopupSendFaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDeleteSendFax;

  @NonNull
  public final TextView actionForwarding;

  @NonNull
  public final TextView actionListen;

  @NonNull
  public final TextView actionReport;

  @NonNull
  public final TextView actionRetrySend;

  @NonNull
  public final TextView actionStartUploading;

  @NonNull
  public final TextView actionStopSend;

  private PopupSendFaxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDeleteSendFax, @NonNull TextView actionForwarding,
      @NonNull TextView actionListen, @NonNull TextView actionReport,
      @NonNull TextView actionRetrySend, @NonNull TextView actionStartUploading,
      @NonNull TextView actionStopSend) {
    this.rootView = rootView;
    this.actionDeleteSendFax = actionDeleteSendFax;
    this.actionForwarding = actionForwarding;
    this.actionListen = actionListen;
    this.actionReport = actionReport;
    this.actionRetrySend = actionRetrySend;
    this.actionStartUploading = actionStartUploading;
    this.actionStopSend = actionStopSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSendFaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSendFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching to it is done separately below.
    View root = inflater.inflate(R.layout.popup_send_fax, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSendFaxBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labelled block and goes to the throw, bypassing the constructor call.
    missingId: {
      // Each lookup sets id before searching, so after a break id names exactly the view that
      // failed; for example, if only action_report is absent, the first three lookups succeed and
      // the message names action_report.
      id = R.id.action_delete_send_fax;
      TextView actionDeleteSendFax = rootView.findViewById(id);
      if (actionDeleteSendFax == null) {
        break missingId;
      }

      id = R.id.action_forwarding;
      TextView actionForwarding = rootView.findViewById(id);
      if (actionForwarding == null) {
        break missingId;
      }

      id = R.id.action_listen;
      TextView actionListen = rootView.findViewById(id);
      if (actionListen == null) {
        break missingId;
      }

      id = R.id.action_report;
      TextView actionReport = rootView.findViewById(id);
      if (actionReport == null) {
        break missingId;
      }

      id = R.id.action_retry_send;
      TextView actionRetrySend = rootView.findViewById(id);
      if (actionRetrySend == null) {
        break missingId;
      }

      id = R.id.action_start_uploading;
      TextView actionStartUploading = rootView.findViewById(id);
      if (actionStartUploading == null) {
        break missingId;
      }

      id = R.id.action_stop_send;
      TextView actionStopSend = rootView.findViewById(id);
      if (actionStopSend == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new PopupSendFaxBinding((LinearLayout) rootView, actionDeleteSendFax, actionForwarding,
          actionListen, actionReport, actionRetrySend, actionStartUploading, actionStopSend);
    }
    // Turns the numeric ID into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

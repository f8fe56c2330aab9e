/*
 * Holds typed references to the views of the device detail layout so callers reach them by field
 * instead of by lookup. The two inflate methods build the view tree from
 * R.layout.activity_device_detail and hand its root to bind. bind looks up each other view by ID
 * in a fixed order and, only when all are found, passes them with the root to the private
 * constructor. The first absent view stops the lookups and becomes a NullPointerException naming
 * that ID, so no binding exists with a field unset. The root is exposed twice, by getRoot and by
 * activitySettingDevicePwd.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

/**
 * Objects come only from bind, because the constructor is private, and every field is final, so a
 * binding keeps the same view references for its whole life.
 */
public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, the same object that was passed to bind;
   * activitySettingDevicePwd refers to this object as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionDeleteDevice;

  @NonNull
  public final ImageButton actionDevice;

  /**
   * Not found by ID: bind fills it with the root view itself, cast to LinearLayout, so it and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout activitySettingDevicePwd;

  @NonNull
  public final ImageView imageUserPermission;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout layoutAccountSetting;

  @NonNull
  public final RelativeLayout layoutDeviceName;

  @NonNull
  public final LinearLayout layoutEmailSetting;

  @NonNull
  public final LinearLayout layoutFaxHistory;

  @NonNull
  public final LinearLayout layoutFaxQueue;

  @NonNull
  public final LinearLayout layoutFaxSetting;

  @NonNull
  public final LinearLayout layoutHighOptionsSetting;

  @NonNull
  public final LinearLayout layoutNetworkSetting;

  @NonNull
  public final LinearLayout layoutServerLog;

  @NonNull
  public final LinearLayout layoutTimeSetting;

  @NonNull
  public final RelativeLayout layoutUserPermission;

  @NonNull
  public final LinearLayout layoutVersionStatus;

  @NonNull
  public final LinearLayout layoutVoiceLog;

  @NonNull
  public final TextView textAccountSetting;

  @NonNull
  public final TextView textDeviceFirmwareUpdate;

  @NonNull
  public final TextView textEmailSetting;

  @NonNull
  public final TextView textExtNumber;

  @NonNull
  public final TextView textFaxSetting;

  @NonNull
  public final TextView textFaxgo;

  @NonNull
  public final TextView textHighOptionsSetting;

  @NonNull
  public final TextView textNetworkSetting;

  @NonNull
  public final TextView textPermission;

  @NonNull
  public final TextView textProductID;

  @NonNull
  public final TextView textSendAndReceiveRecords;

  @NonNull
  public final TextView textSendFaxQueue;

  @NonNull
  public final TextView textServerLog;

  @NonNull
  public final TextView textServerName;

  @NonNull
  public final TextView textServerVoiceListen;

  @NonNull
  public final TextView textTimeSetting;

  @NonNull
  public final TextView textUser;

  @NonNull
  public final TextView textVersionStatus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are matched by position, and many share a type, so swapping two TextView or
   * LinearLayout parameters here or in the call at the end of bind would still compile but put
   * views in the wrong fields.
   */
  private ActivityDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull Button actionDeleteDevice,
      @NonNull ImageButton actionDevice, @NonNull LinearLayout activitySettingDevicePwd,
      @NonNull ImageView imageUserPermission, @NonNull ImageView imageView2,
      @NonNull LinearLayout layoutAccountSetting, @NonNull RelativeLayout layoutDeviceName,
      @NonNull LinearLayout layoutEmailSetting, @NonNull LinearLayout layoutFaxHistory,
      @NonNull LinearLayout layoutFaxQueue, @NonNull LinearLayout layoutFaxSetting,
      @NonNull LinearLayout layoutHighOptionsSetting, @NonNull LinearLayout layoutNetworkSetting,
      @NonNull LinearLayout layoutServerLog, @NonNull LinearLayout layoutTimeSetting,
      @NonNull RelativeLayout layoutUserPermission, @NonNull LinearLayout layoutVersionStatus,
      @NonNull LinearLayout layoutVoiceLog, @NonNull TextView textAccountSetting,
      @NonNull TextView textDeviceFirmwareUpdate, @NonNull TextView textEmailSetting,
      @NonNull TextView textExtNumber, @NonNull TextView textFaxSetting, @NonNull TextView textFaxgo,
      @NonNull TextView textHighOptionsSetting, @NonNull TextView textNetworkSetting,
      @NonNull TextView textPermission, @NonNull TextView textProductID,
      @NonNull TextView textSendAndReceiveRecords, @NonNull TextView textSendFaxQueue,
      @NonNull TextView textServerLog, @NonNull TextView textServerName,
      @NonNull TextView textServerVoiceListen, @NonNull TextView textTimeSetting,
      @NonNull TextView textUser, @NonNull TextView textVersionStatus,
      @NonNull Toolbar toolbar) {
    // Stores each argument unchanged; nothing is checked here, since bind has already made sure
    // every view is non-null before calling.
    this.rootView = rootView;
    this.actionDeleteDevice = actionDeleteDevice;
    this.actionDevice = actionDevice;
    this.activitySettingDevicePwd = activitySettingDevicePwd;
    this.imageUserPermission = imageUserPermission;
    this.imageView2 = imageView2;
    this.layoutAccountSetting = layoutAccountSetting;
    this.layoutDeviceName = layoutDeviceName;
    this.layoutEmailSetting = layoutEmailSetting;
    this.layoutFaxHistory = layoutFaxHistory;
    this.layoutFaxQueue = layoutFaxQueue;
    this.layoutFaxSetting = layoutFaxSetting;
    this.layoutHighOptionsSetting = layoutHighOptionsSetting;
    this.layoutNetworkSetting = layoutNetworkSetting;
    this.layoutServerLog = layoutServerLog;
    this.layoutTimeSetting = layoutTimeSetting;
    this.layoutUserPermission = layoutUserPermission;
    this.layoutVersionStatus = layoutVersionStatus;
    this.layoutVoiceLog = layoutVoiceLog;
    this.textAccountSetting = textAccountSetting;
    this.textDeviceFirmwareUpdate = textDeviceFirmwareUpdate;
    this.textEmailSetting = textEmailSetting;
    this.textExtNumber = textExtNumber;
    this.textFaxSetting = textFaxSetting;
    this.textFaxgo = textFaxgo;
    this.textHighOptionsSetting = textHighOptionsSetting;
    this.textNetworkSetting = textNetworkSetting;
    this.textPermission = textPermission;
    this.textProductID = textProductID;
    this.textSendAndReceiveRecords = textSendAndReceiveRecords;
    this.textSendFaxQueue = textSendFaxQueue;
    this.textServerLog = textServerLog;
    this.textServerName = textServerName;
    this.textServerVoiceListen = textServerVoiceListen;
    this.textTimeSetting = textTimeSetting;
    this.textUser = textUser;
    this.textVersionStatus = textVersionStatus;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root; no lookup happens after bind.
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent
   * and the caller must place it itself.
   */
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes on the NullPointerException from bind when the layout lacks a required view.
   */
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can build layout params for the root, but attachToRoot stays
    // false because with true the inflater returns the parent instead of the layout root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added at this point, so if bind throws, the view stays attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these IDs, not only one from inflate above; findViewById
   * searches rootView and its descendants and returns the first match.
   */
  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its ID held in id.
    int id;
    // Each step sets id before its lookup, so after a break id is exactly the ID that was not
    // found; for example, if layout_fax_queue is absent, the lookups stop there and those after it
    // never run.
    missingId: {
      id = R.id.action_delete_device;
      // findViewById is generic, so the result is cast to Button on assignment; a view of another
      // class under this ID throws ClassCastException instead of taking the null path, and the
      // same holds for every lookup below.
      Button actionDeleteDevice = rootView.findViewById(id);
      if (actionDeleteDevice == null) {
        break missingId;
      }

      id = R.id.action_device;
      ImageButton actionDevice = rootView.findViewById(id);
      if (actionDevice == null) {
        break missingId;
      }

      // The root, not a child, fills this field; if the view given to bind is not a LinearLayout
      // this cast throws ClassCastException, after the first two lookups have already passed.
      LinearLayout activitySettingDevicePwd = (LinearLayout) rootView;

      id = R.id.image_user_permission;
      ImageView imageUserPermission = rootView.findViewById(id);
      if (imageUserPermission == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_account_setting;
      LinearLayout layoutAccountSetting = rootView.findViewById(id);
      if (layoutAccountSetting == null) {
        break missingId;
      }

      id = R.id.layout_device_name;
      RelativeLayout layoutDeviceName = rootView.findViewById(id);
      if (layoutDeviceName == null) {
        break missingId;
      }

      id = R.id.layout_email_setting;
      LinearLayout layoutEmailSetting = rootView.findViewById(id);
      if (layoutEmailSetting == null) {
        break missingId;
      }

      id = R.id.layout_fax_history;
      LinearLayout layoutFaxHistory = rootView.findViewById(id);
      if (layoutFaxHistory == null) {
        break missingId;
      }

      id = R.id.layout_fax_queue;
      LinearLayout layoutFaxQueue = rootView.findViewById(id);
      if (layoutFaxQueue == null) {
        break missingId;
      }

      id = R.id.layout_fax_setting;
      LinearLayout layoutFaxSetting = rootView.findViewById(id);
      if (layoutFaxSetting == null) {
        break missingId;
      }

      // The ID is layout_highOptions_setting with a capital O; R.id names are matched exactly, so
      // the layout must declare that same spelling.
      id = R.id.layout_highOptions_setting;
      LinearLayout layoutHighOptionsSetting = rootView.findViewById(id);
      if (layoutHighOptionsSetting == null) {
        break missingId;
      }

      id = R.id.layout_network_setting;
      LinearLayout layoutNetworkSetting = rootView.findViewById(id);
      if (layoutNetworkSetting == null) {
        break missingId;
      }

      id = R.id.layout_server_log;
      LinearLayout layoutServerLog = rootView.findViewById(id);
      if (layoutServerLog == null) {
        break missingId;
      }

      id = R.id.layout_time_setting;
      LinearLayout layoutTimeSetting = rootView.findViewById(id);
      if (layoutTimeSetting == null) {
        break missingId;
      }

      id = R.id.layout_user_permission;
      RelativeLayout layoutUserPermission = rootView.findViewById(id);
      if (layoutUserPermission == null) {
        break missingId;
      }

      id = R.id.layout_version_status;
      LinearLayout layoutVersionStatus = rootView.findViewById(id);
      if (layoutVersionStatus == null) {
        break missingId;
      }

      id = R.id.layout_voice_log;
      LinearLayout layoutVoiceLog = rootView.findViewById(id);
      if (layoutVoiceLog == null) {
        break missingId;
      }

      id = R.id.text_account_setting;
      TextView textAccountSetting = rootView.findViewById(id);
      if (textAccountSetting == null) {
        break missingId;
      }

      id = R.id.text_device_firmware_update;
      TextView textDeviceFirmwareUpdate = rootView.findViewById(id);
      if (textDeviceFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.text_email_setting;
      TextView textEmailSetting = rootView.findViewById(id);
      if (textEmailSetting == null) {
        break missingId;
      }

      id = R.id.text_extNumber;
      TextView textExtNumber = rootView.findViewById(id);
      if (textExtNumber == null) {
        break missingId;
      }

      id = R.id.text_fax_setting;
      TextView textFaxSetting = rootView.findViewById(id);
      if (textFaxSetting == null) {
        break missingId;
      }

      id = R.id.text_faxgo;
      TextView textFaxgo = rootView.findViewById(id);
      if (textFaxgo == null) {
        break missingId;
      }

      id = R.id.text_highOptions_setting;
      TextView textHighOptionsSetting = rootView.findViewById(id);
      if (textHighOptionsSetting == null) {
        break missingId;
      }

      id = R.id.text_network_setting;
      TextView textNetworkSetting = rootView.findViewById(id);
      if (textNetworkSetting == null) {
        break missingId;
      }

      id = R.id.text_permission;
      TextView textPermission = rootView.findViewById(id);
      if (textPermission == null) {
        break missingId;
      }

      id = R.id.text_productID;
      TextView textProductID = rootView.findViewById(id);
      if (textProductID == null) {
        break missingId;
      }

      id = R.id.text_send_and_receive_records;
      TextView textSendAndReceiveRecords = rootView.findViewById(id);
      if (textSendAndReceiveRecords == null) {
        break missingId;
      }

      id = R.id.text_send_fax_queue;
      TextView textSendFaxQueue = rootView.findViewById(id);
      if (textSendFaxQueue == null) {
        break missingId;
      }

      id = R.id.text_server_log;
      TextView textServerLog = rootView.findViewById(id);
      if (textServerLog == null) {
        break missingId;
      }

      id = R.id.text_serverName;
      TextView textServerName = rootView.findViewById(id);
      if (textServerName == null) {
        break missingId;
      }

      id = R.id.text_server_voice_listen;
      TextView textServerVoiceListen = rootView.findViewById(id);
      if (textServerVoiceListen == null) {
        break missingId;
      }

      id = R.id.text_time_setting;
      TextView textTimeSetting = rootView.findViewById(id);
      if (textTimeSetting == null) {
        break missingId;
      }

      id = R.id.text_user;
      TextView textUser = rootView.findViewById(id);
      if (textUser == null) {
        break missingId;
      }

      id = R.id.text_version_status;
      TextView textVersionStatus = rootView.findViewById(id);
      if (textVersionStatus == null) {
        break missingId;
      }

      // This is the last lookup; any earlier absent view has already ended the block, so the
      // message always names the first missing ID in this order.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast to LinearLayout again for
      // the root field and also passes in as activitySettingDevicePwd, so both fields hold the
      // same object.
      return new ActivityDeviceDetailBinding((LinearLayout) rootView, actionDeleteDevice,
          actionDevice, activitySettingDevicePwd, imageUserPermission, imageView2,
          layoutAccountSetting, layoutDeviceName, layoutEmailSetting, layoutFaxHistory,
          layoutFaxQueue, layoutFaxSetting, layoutHighOptionsSetting, layoutNetworkSetting,
          layoutServerLog, layoutTimeSetting, layoutUserPermission, layoutVersionStatus,
          layoutVoiceLog, textAccountSetting, textDeviceFirmwareUpdate, textEmailSetting,
          textExtNumber, textFaxSetting, textFaxgo, textHighOptionsSetting, textNetworkSetting,
          textPermission, textProductID, textSendAndReceiveRecords, textSendFaxQueue, textServerLog,
          textServerName, textServerVoiceListen, textTimeSetting, textUser, textVersionStatus,
          toolbar);
    }
    // Turns the numeric ID into its full resource name, for example "com.telbelia.faxgo:id/toolbar",
    // so the message names the view by its layout ID. A missing view always ends in this
    // exception, never in a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this, so the exception reaches their callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the activity_modify_user screen direct, typed references to its 35 child views: a toolbar
 * and title, a delete button, six check boxes, three edit fields, an apply image and the rows and
 * labels that group the remaining text. Control enters through either inflate overload, which
 * builds the view tree and hands it to bind. bind finds each view by id in a fixed order and
 * either returns a fully populated binding or throws an exception naming the first id it could not
 * find. Every field is final and set once in the private constructor, so a binding always refers
 * to the one tree it was bound to.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityModifyUserBinding implements ViewBinding {
  /**
   * The view bind received and getRoot returns. It is also the search root for every lookup, so
   * the other fields are this view's descendants or the view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null on any instance, because bind constructs nothing unless
   * all 35 lookups succeed.
   */
  @NonNull
  public final Button actionDeleteUser;

  @NonNull
  public final CheckBox checkAdmin;

  @NonNull
  public final CheckBox checkDistributor;

  @NonNull
  public final CheckBox checkFax2email;

  @NonNull
  public final CheckBox checkReceive;

  @NonNull
  public final CheckBox checkRemote;

  @NonNull
  public final CheckBox checkSend;

  @NonNull
  public final EditText editExtensionNumber;

  @NonNull
  public final EditText editUserPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final ImageView imageApply;

  @NonNull
  public final LinearLayout layoutDeviceAccount;

  /**
   * These rows are RelativeLayout while layoutDeviceAccount is a LinearLayout. The type declared
   * here must match the class used in the layout, since bind casts each lookup result to it.
   */
  @NonNull
  public final RelativeLayout layoutForwardCondition;

  @NonNull
  public final RelativeLayout layoutReceiveEmail;

  @NonNull
  public final RelativeLayout layoutSmtpPwd;

  @NonNull
  public final RelativeLayout layoutSmtpSendEmailAddress;

  @NonNull
  public final RelativeLayout layoutSmtpServer;

  @NonNull
  public final RelativeLayout layoutSmtpServerName;

  @NonNull
  public final RelativeLayout layoutSmtpSetting;

  /**
   * A Material TextInputLayout found under its own id. bind does not relate it to any of the
   * EditText fields.
   */
  @NonNull
  public final TextInputLayout layoutTextInputPassword;

  @NonNull
  public final TextView textForwardCondition;

  @NonNull
  public final TextView textReceiveEmail;

  @NonNull
  public final TextView textReceiveEmailTitle;

  @NonNull
  public final TextView textSendEmailAddr;

  @NonNull
  public final TextView textSendEmailAddrTitle;

  @NonNull
  public final TextView textSmtpPassword;

  @NonNull
  public final TextView textSmtpPasswordTitle;

  @NonNull
  public final TextView textSmtpServer;

  @NonNull
  public final TextView textSmtpServerTitle;

  @NonNull
  public final TextView textSmtpSetting;

  @NonNull
  public final TextView textSmtpSettingTitle;

  @NonNull
  public final TextView textSmtpUsername;

  @NonNull
  public final TextView textSmtpUsernameTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * The androidx appcompat Toolbar, not the platform Toolbar class. The layout must use this class
   * for the lookup cast to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus 35 views in the same order bind finds them. Many parameters share a type,
   * so the argument order in bind must match this list exactly: a swapped pair still compiles but
   * puts views in the wrong fields.
   */
  private ActivityModifyUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionDeleteUser, @NonNull CheckBox checkAdmin,
      @NonNull CheckBox checkDistributor, @NonNull CheckBox checkFax2email,
      @NonNull CheckBox checkReceive, @NonNull CheckBox checkRemote, @NonNull CheckBox checkSend,
      @NonNull EditText editExtensionNumber, @NonNull EditText editUserPassword,
      @NonNull EditText editUsername, @NonNull ImageView imageApply,
      @NonNull LinearLayout layoutDeviceAccount,
      @NonNull RelativeLayout layoutForwardCondition, @NonNull RelativeLayout layoutReceiveEmail,
      @NonNull RelativeLayout layoutSmtpPwd, @NonNull RelativeLayout layoutSmtpSendEmailAddress,
      @NonNull RelativeLayout layoutSmtpServer, @NonNull RelativeLayout layoutSmtpServerName,
      @NonNull RelativeLayout layoutSmtpSetting, @NonNull TextInputLayout layoutTextInputPassword,
      @NonNull TextView textForwardCondition, @NonNull TextView textReceiveEmail,
      @NonNull TextView textReceiveEmailTitle, @NonNull TextView textSendEmailAddr,
      @NonNull TextView textSendEmailAddrTitle, @NonNull TextView textSmtpPassword,
      @NonNull TextView textSmtpPasswordTitle, @NonNull TextView textSmtpServer,
      @NonNull TextView textSmtpServerTitle, @NonNull TextView textSmtpSetting,
      @NonNull TextView textSmtpSettingTitle, @NonNull TextView textSmtpUsername,
      @NonNull TextView textSmtpUsernameTitle, @NonNull TextView textTitle,
      @NonNull Toolbar toolbar) {
    // Plain assignments. A later change to a field is not possible because all fields are final.
    this.rootView = rootView;
    this.actionDeleteUser = actionDeleteUser;
    this.checkAdmin = checkAdmin;
    this.checkDistributor = checkDistributor;
    this.checkFax2email = checkFax2email;
    this.checkReceive = checkReceive;
    this.checkRemote = checkRemote;
    this.checkSend = checkSend;
    this.editExtensionNumber = editExtensionNumber;
    this.editUserPassword = editUserPassword;
    this.editUsername = editUsername;
    this.imageApply = imageApply;
    this.layoutDeviceAccount = layoutDeviceAccount;
    this.layoutForwardCondition = layoutForwardCondition;
    this.layoutReceiveEmail = layoutReceiveEmail;
    this.layoutSmtpPwd = layoutSmtpPwd;
    this.layoutSmtpSendEmailAddress = layoutSmtpSendEmailAddress;
    this.layoutSmtpServer = layoutSmtpServer;
    this.layoutSmtpServerName = layoutSmtpServerName;
    this.layoutSmtpSetting = layoutSmtpSetting;
    this.layoutTextInputPassword = layoutTextInputPassword;
    this.textForwardCondition = textForwardCondition;
    this.textReceiveEmail = textReceiveEmail;
    this.textReceiveEmailTitle = textReceiveEmailTitle;
    this.textSendEmailAddr = textSendEmailAddr;
    this.textSendEmailAddrTitle = textSendEmailAddrTitle;
    this.textSmtpPassword = textSmtpPassword;
    this.textSmtpPasswordTitle = textSmtpPasswordTitle;
    this.textSmtpServer = textSmtpServer;
    this.textSmtpServerTitle = textSmtpServerTitle;
    this.textSmtpSetting = textSmtpSetting;
    this.textSmtpSettingTitle = textSmtpSettingTitle;
    this.textSmtpUsername = textSmtpUsername;
    this.textSmtpUsernameTitle = textSmtpUsernameTitle;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding with the narrower LinearLayout return type. It returns the same object
    // that was handed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add the view itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params.
    // Whether the view is added depends on attachToParent alone.
    View root = inflater.inflate(R.layout.activity_modify_user, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each successful lookup falls through to the next. The first null breaks out past the return
    // below, leaving id set to that view's id. For example, if both check_send and text_title are
    // absent, check_send is reported, because it is looked up earlier.
    missingId: {
      id = R.id.action_delete_user;
      // findViewById is generic, so assigning its result to Button inserts a cast. A view with
      // this id but a different class throws ClassCastException here rather than taking the
      // missing-id path.
      Button actionDeleteUser = rootView.findViewById(id);
      if (actionDeleteUser == null) {
        break missingId;
      }

      id = R.id.check_admin;
      CheckBox checkAdmin = rootView.findViewById(id);
      if (checkAdmin == null) {
        break missingId;
      }

      id = R.id.check_distributor;
      CheckBox checkDistributor = rootView.findViewById(id);
      if (checkDistributor == null) {
        break missingId;
      }

      id = R.id.check_fax2email;
      CheckBox checkFax2email = rootView.findViewById(id);
      if (checkFax2email == null) {
        break missingId;
      }

      id = R.id.check_receive;
      CheckBox checkReceive = rootView.findViewById(id);
      if (checkReceive == null) {
        break missingId;
      }

      id = R.id.check_remote;
      CheckBox checkRemote = rootView.findViewById(id);
      if (checkRemote == null) {
        break missingId;
      }

      id = R.id.check_send;
      CheckBox checkSend = rootView.findViewById(id);
      if (checkSend == null) {
        break missingId;
      }

      id = R.id.edit_extension_number;
      EditText editExtensionNumber = rootView.findViewById(id);
      if (editExtensionNumber == null) {
        break missingId;
      }

      id = R.id.edit_user_password;
      EditText editUserPassword = rootView.findViewById(id);
      if (editUserPassword == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = rootView.findViewById(id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.image_apply;
      ImageView imageApply = rootView.findViewById(id);
      if (imageApply == null) {
        break missingId;
      }

      id = R.id.layout_device_account;
      // Only this row is looked up as a LinearLayout. Changing its class in the layout requires
      // changing the field and parameter types as well.
      LinearLayout layoutDeviceAccount = rootView.findViewById(id);
      if (layoutDeviceAccount == null) {
        break missingId;
      }

      id = R.id.layout_forward_condition;
      RelativeLayout layoutForwardCondition = rootView.findViewById(id);
      if (layoutForwardCondition == null) {
        break missingId;
      }

      id = R.id.layout_receive_email;
      RelativeLayout layoutReceiveEmail = rootView.findViewById(id);
      if (layoutReceiveEmail == null) {
        break missingId;
      }

      id = R.id.layout_smtp_pwd;
      RelativeLayout layoutSmtpPwd = rootView.findViewById(id);
      if (layoutSmtpPwd == null) {
        break missingId;
      }

      id = R.id.layout_smtp_send_email_address;
      RelativeLayout layoutSmtpSendEmailAddress = rootView.findViewById(id);
      if (layoutSmtpSendEmailAddress == null) {
        break missingId;
      }

      id = R.id.layout_smtp_server;
      RelativeLayout layoutSmtpServer = rootView.findViewById(id);
      if (layoutSmtpServer == null) {
        break missingId;
      }

      id = R.id.layout_smtp_server_name;
      RelativeLayout layoutSmtpServerName = rootView.findViewById(id);
      if (layoutSmtpServerName == null) {
        break missingId;
      }

      id = R.id.layout_smtp_setting;
      RelativeLayout layoutSmtpSetting = rootView.findViewById(id);
      if (layoutSmtpSetting == null) {
        break missingId;
      }

      id = R.id.layout_text_input_password;
      // Cast to the Material class. The layout must therefore use TextInputLayout or a subclass
      // for this id.
      TextInputLayout layoutTextInputPassword = rootView.findViewById(id);
      if (layoutTextInputPassword == null) {
        break missingId;
      }

      id = R.id.text_forward_condition;
      TextView textForwardCondition = rootView.findViewById(id);
      if (textForwardCondition == null) {
        break missingId;
      }

      id = R.id.text_receive_email;
      TextView textReceiveEmail = rootView.findViewById(id);
      if (textReceiveEmail == null) {
        break missingId;
      }

      id = R.id.text_receive_email_title;
      TextView textReceiveEmailTitle = rootView.findViewById(id);
      if (textReceiveEmailTitle == null) {
        break missingId;
      }

      id = R.id.text_send_email_addr;
      TextView textSendEmailAddr = rootView.findViewById(id);
      if (textSendEmailAddr == null) {
        break missingId;
      }

      id = R.id.text_send_email_addr_title;
      TextView textSendEmailAddrTitle = rootView.findViewById(id);
      if (textSendEmailAddrTitle == null) {
        break missingId;
      }

      id = R.id.text_smtp_password;
      TextView textSmtpPassword = rootView.findViewById(id);
      if (textSmtpPassword == null) {
        break missingId;
      }

      id = R.id.text_smtp_password_title;
      TextView textSmtpPasswordTitle = rootView.findViewById(id);
      if (textSmtpPasswordTitle == null) {
        break missingId;
      }

      id = R.id.text_smtp_server;
      TextView textSmtpServer = rootView.findViewById(id);
      if (textSmtpServer == null) {
        break missingId;
      }

      id = R.id.text_smtp_server_title;
      TextView textSmtpServerTitle = rootView.findViewById(id);
      if (textSmtpServerTitle == null) {
        break missingId;
      }

      id = R.id.text_smtp_setting;
      TextView textSmtpSetting = rootView.findViewById(id);
      if (textSmtpSetting == null) {
        break missingId;
      }

      id = R.id.text_smtp_setting_title;
      TextView textSmtpSettingTitle = rootView.findViewById(id);
      if (textSmtpSettingTitle == null) {
        break missingId;
      }

      id = R.id.text_smtp_username;
      TextView textSmtpUsername = rootView.findViewById(id);
      if (textSmtpUsername == null) {
        break missingId;
      }

      id = R.id.text_smtp_username_title;
      TextView textSmtpUsernameTitle = rootView.findViewById(id);
      if (textSmtpUsernameTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The last lookup. Reaching it means all 34 earlier views were found, so a failure here
      // reports only the toolbar.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even when all child views exist.
      return new ActivityModifyUserBinding((LinearLayout) rootView, actionDeleteUser, checkAdmin,
          checkDistributor, checkFax2email, checkReceive, checkRemote, checkSend,
          editExtensionNumber, editUserPassword, editUsername, imageApply, layoutDeviceAccount,
          layoutForwardCondition, layoutReceiveEmail, layoutSmtpPwd, layoutSmtpSendEmailAddress,
          layoutSmtpServer, layoutSmtpServerName, layoutSmtpSetting, layoutTextInputPassword,
          textForwardCondition, textReceiveEmail, textReceiveEmailTitle, textSendEmailAddr,
          textSendEmailAddrTitle, textSmtpPassword, textSmtpPasswordTitle, textSmtpServer,
          textSmtpServerTitle, textSmtpSetting, textSmtpSettingTitle, textSmtpUsername,
          textSmtpUsernameTitle, textTitle, toolbar);
    }
    // getResourceName converts the id stored in id into its package:type/entry form, so the
    // message names the resource rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException carrying the id name. Callers that
    // want to recover from a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

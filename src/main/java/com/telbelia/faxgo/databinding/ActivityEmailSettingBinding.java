/*
 * Holds the views of the email setting layout: four RelativeLayout rows with their TextViews, an
 * apply image, a NestedScrollView and a toolbar. inflate builds the tree and calls bind, which
 * finds every view by ID in a fixed order and passes them to the private constructor only if all
 * exist. The first missing ID ends the lookups with a NullPointerException that names it. The root
 * must be a LinearLayout, since both bind and getRoot treat it as one.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityEmailSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageApply;

  @NonNull
  public final RelativeLayout layoutSmtpPwd;

  @NonNull
  public final RelativeLayout layoutSmtpSendEmailAddress;

  @NonNull
  public final RelativeLayout layoutSmtpServer;

  @NonNull
  public final RelativeLayout layoutSmtpServerName;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textSmtpPwd;

  @NonNull
  public final TextView textSmtpSendEmailAddress;

  @NonNull
  public final TextView textSmtpServer;

  @NonNull
  public final TextView textSmtpServerName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the call at the end of bind; five parameters are RelativeLayout and
   * four are TextView, so a swap of two of the same type would compile but bind views to the wrong
   * fields.
   */
  private ActivityEmailSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageApply, @NonNull RelativeLayout layoutSmtpPwd,
      @NonNull RelativeLayout layoutSmtpSendEmailAddress, @NonNull RelativeLayout layoutSmtpServer,
      @NonNull RelativeLayout layoutSmtpServerName, @NonNull NestedScrollView scrollView,
      @NonNull TextView textSmtpPwd, @NonNull TextView textSmtpSendEmailAddress,
      @NonNull TextView textSmtpServer, @NonNull TextView textSmtpServerName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageApply = imageApply;
    this.layoutSmtpPwd = layoutSmtpPwd;
    this.layoutSmtpSendEmailAddress = layoutSmtpSendEmailAddress;
    this.layoutSmtpServer = layoutSmtpServer;
    this.layoutSmtpServerName = layoutSmtpServerName;
    this.scrollView = scrollView;
    this.textSmtpPwd = textSmtpPwd;
    this.textSmtpSendEmailAddress = textSmtpSendEmailAddress;
    this.textSmtpServer = textSmtpServer;
    this.textSmtpServerName = textSmtpServerName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot
    // false keeps the root as the returned view, which bind requires.
    View root = inflater.inflate(R.layout.activity_email_setting, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these IDs; findViewById checks rootView and its descendants
   * and returns the first match.
   */
  @NonNull
  public static ActivityEmailSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its ID held in id.
    int id;
    missingId: {
      id = R.id.image_apply;
      ImageView imageApply = rootView.findViewById(id);
      if (imageApply == null) {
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

      // The generic findViewById casts to the androidx NestedScrollView on assignment, so a view
      // of another class under scroll_view throws ClassCastException rather than reaching the null
      // check.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_smtp_pwd;
      TextView textSmtpPwd = rootView.findViewById(id);
      if (textSmtpPwd == null) {
        break missingId;
      }

      id = R.id.text_smtp_send_email_address;
      TextView textSmtpSendEmailAddress = rootView.findViewById(id);
      if (textSmtpSendEmailAddress == null) {
        break missingId;
      }

      id = R.id.text_smtp_server;
      TextView textSmtpServer = rootView.findViewById(id);
      if (textSmtpServer == null) {
        break missingId;
      }

      id = R.id.text_smtp_server_name;
      TextView textSmtpServerName = rootView.findViewById(id);
      if (textSmtpServerName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException only once every view was found.
      return new ActivityEmailSettingBinding((LinearLayout) rootView, imageApply, layoutSmtpPwd,
          layoutSmtpSendEmailAddress, layoutSmtpServer, layoutSmtpServerName, scrollView,
          textSmtpPwd, textSmtpSendEmailAddress, textSmtpServer, textSmtpServerName, toolbar);
    }
    // Names the first absent view by its full resource name, for example
    // "com.telbelia.faxgo:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this, so it reaches their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

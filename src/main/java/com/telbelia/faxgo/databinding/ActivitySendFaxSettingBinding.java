/*
 * Holds typed references to the views of the send-fax-settings layout: a title, a completion
 * image, seven setting rows each paired with a text view, two switches, a time picker and a
 * toolbar. Each inflate overload inflates the layout and hands its root to bind, which fills the
 * holder or throws naming the first absent view. The root does double duty: it is both the private
 * root and the public content field, so callers see the same LinearLayout through getRoot and
 * content.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.telbelia.faxgo.ui.widget.SwitchView;

public final class ActivitySendFaxSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up by ID: it is the root itself, so it cannot be reported missing and always
   * equals getRoot().
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ClickImageView imageComplete;

  @NonNull
  public final RelativeLayout layoutCancelFaxAfter;

  @NonNull
  public final RelativeLayout layoutEnableFrom;

  @NonNull
  public final RelativeLayout layoutFaxQuality;

  @NonNull
  public final RelativeLayout layoutMaxDialAttempt;

  @NonNull
  public final RelativeLayout layoutRetryInterval;

  @NonNull
  public final RelativeLayout layoutSendPriority;

  @NonNull
  public final RelativeLayout layoutStartAt;

  @NonNull
  public final SwitchView switchDisableAutoHeader;

  @NonNull
  public final SwitchView switchDisableDialPrefix;

  @NonNull
  public final TextView textCancelFaxAfter;

  @NonNull
  public final TextView textEnableFrom;

  @NonNull
  public final TextView textFaxQuality;

  @NonNull
  public final TextView textMaxDialAttempt;

  @NonNull
  public final TextView textPriority;

  @NonNull
  public final TextView textRetryInterval;

  @NonNull
  public final TextView textStartAt;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which checks every view before calling this. Seven
   * RelativeLayout and eight TextView parameters sit side by side, so two of the same type swapped
   * here or in bind's call would still compile and silently bind the wrong rows; keep both lists
   * in the same order.
   */
  private ActivitySendFaxSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ClickImageView imageComplete,
      @NonNull RelativeLayout layoutCancelFaxAfter, @NonNull RelativeLayout layoutEnableFrom,
      @NonNull RelativeLayout layoutFaxQuality, @NonNull RelativeLayout layoutMaxDialAttempt,
      @NonNull RelativeLayout layoutRetryInterval, @NonNull RelativeLayout layoutSendPriority,
      @NonNull RelativeLayout layoutStartAt, @NonNull SwitchView switchDisableAutoHeader,
      @NonNull SwitchView switchDisableDialPrefix, @NonNull TextView textCancelFaxAfter,
      @NonNull TextView textEnableFrom, @NonNull TextView textFaxQuality,
      @NonNull TextView textMaxDialAttempt, @NonNull TextView textPriority,
      @NonNull TextView textRetryInterval, @NonNull TextView textStartAt,
      @NonNull TextView textTitle, @NonNull TimePicker timePicker, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.imageComplete = imageComplete;
    this.layoutCancelFaxAfter = layoutCancelFaxAfter;
    this.layoutEnableFrom = layoutEnableFrom;
    this.layoutFaxQuality = layoutFaxQuality;
    this.layoutMaxDialAttempt = layoutMaxDialAttempt;
    this.layoutRetryInterval = layoutRetryInterval;
    this.layoutSendPriority = layoutSendPriority;
    this.layoutStartAt = layoutStartAt;
    this.switchDisableAutoHeader = switchDisableAutoHeader;
    this.switchDisableDialPrefix = switchDisableDialPrefix;
    this.textCancelFaxAfter = textCancelFaxAfter;
    this.textEnableFrom = textEnableFrom;
    this.textFaxQuality = textFaxQuality;
    this.textMaxDialAttempt = textMaxDialAttempt;
    this.textPriority = textPriority;
    this.textRetryInterval = textRetryInterval;
    this.textStartAt = textStartAt;
    this.textTitle = textTitle;
    this.timePicker = timePicker;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFaxSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFaxSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater always returns the
    // layout's own root rather than the parent, and bind then searches the right tree.
    View root = inflater.inflate(R.layout.activity_send_fax_setting, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so bind still receives the layout's root; this
      // requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFaxSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any ID is checked.
      LinearLayout content = (LinearLayout) rootView;

      // Lookups run in field order. id is overwritten before each one, so when a break leaves the
      // block it names the view that failed.
      id = R.id.image_complete;
      ClickImageView imageComplete = rootView.findViewById(id);
      if (imageComplete == null) {
        break missingId;
      }

      id = R.id.layout_cancel_fax_after;
      RelativeLayout layoutCancelFaxAfter = rootView.findViewById(id);
      if (layoutCancelFaxAfter == null) {
        break missingId;
      }

      id = R.id.layout_enable_from;
      RelativeLayout layoutEnableFrom = rootView.findViewById(id);
      if (layoutEnableFrom == null) {
        break missingId;
      }

      id = R.id.layout_fax_quality;
      RelativeLayout layoutFaxQuality = rootView.findViewById(id);
      if (layoutFaxQuality == null) {
        break missingId;
      }

      id = R.id.layout_max_dial_attempt;
      RelativeLayout layoutMaxDialAttempt = rootView.findViewById(id);
      if (layoutMaxDialAttempt == null) {
        break missingId;
      }

      id = R.id.layout_retry_interval;
      RelativeLayout layoutRetryInterval = rootView.findViewById(id);
      if (layoutRetryInterval == null) {
        break missingId;
      }

      id = R.id.layout_send_priority;
      RelativeLayout layoutSendPriority = rootView.findViewById(id);
      if (layoutSendPriority == null) {
        break missingId;
      }

      id = R.id.layout_start_at;
      RelativeLayout layoutStartAt = rootView.findViewById(id);
      if (layoutStartAt == null) {
        break missingId;
      }

      id = R.id.switch_disable_auto_header;
      SwitchView switchDisableAutoHeader = rootView.findViewById(id);
      if (switchDisableAutoHeader == null) {
        break missingId;
      }

      id = R.id.switch_disable_dial_prefix;
      SwitchView switchDisableDialPrefix = rootView.findViewById(id);
      if (switchDisableDialPrefix == null) {
        break missingId;
      }

      id = R.id.text_cancel_fax_after;
      TextView textCancelFaxAfter = rootView.findViewById(id);
      if (textCancelFaxAfter == null) {
        break missingId;
      }

      id = R.id.text_enable_from;
      TextView textEnableFrom = rootView.findViewById(id);
      if (textEnableFrom == null) {
        break missingId;
      }

      id = R.id.text_fax_quality;
      TextView textFaxQuality = rootView.findViewById(id);
      if (textFaxQuality == null) {
        break missingId;
      }

      id = R.id.text_max_dial_attempt;
      TextView textMaxDialAttempt = rootView.findViewById(id);
      if (textMaxDialAttempt == null) {
        break missingId;
      }

      id = R.id.text_priority;
      TextView textPriority = rootView.findViewById(id);
      if (textPriority == null) {
        break missingId;
      }

      id = R.id.text_retry_interval;
      TextView textRetryInterval = rootView.findViewById(id);
      if (textRetryInterval == null) {
        break missingId;
      }

      id = R.id.text_start_at;
      TextView textStartAt = rootView.findViewById(id);
      if (textStartAt == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so a view with this ID anywhere in
      // the tree satisfies the check.
      id = R.id.timePicker;
      TimePicker timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once, already cast, as content, so
      // both fields refer to one view.
      return new ActivitySendFaxSettingBinding((LinearLayout) rootView, content, imageComplete,
          layoutCancelFaxAfter, layoutEnableFrom, layoutFaxQuality, layoutMaxDialAttempt,
          layoutRetryInterval, layoutSendPriority, layoutStartAt, switchDisableAutoHeader,
          switchDisableDialPrefix, textCancelFaxAfter, textEnableFrom, textFaxQuality,
          textMaxDialAttempt, textPriority, textRetryInterval, textStartAt, textTitle, timePicker,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // There are twenty lookups; a layout missing both layout_fax_quality and text_title reports
    // only layout_fax_quality, because its check comes earlier and breaks out first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

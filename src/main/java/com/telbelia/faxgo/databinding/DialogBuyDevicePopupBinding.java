/*
 * Binds the dialog_buy_device_popup layout, rooted at a FrameLayout. It gives typed access to
 * three LinearLayouts whose ids start with action_intent, a cancel button, two ImageViews and the
 * pop_layout container. The inflate overloads build the view tree and end in bind. bind checks the
 * seven views in field order and creates the binding only if all are found.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class DialogBuyDevicePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionIntentJdUrl;

  @NonNull
  public final LinearLayout actionIntentOfficeUrl;

  @NonNull
  public final LinearLayout actionIntentTmailUrl;

  @NonNull
  public final Button btnPopupwindowCancel;

  /**
   * Typed as ImageView, while DialogAddfaxPopupBinding types its btnSelectFile as ImageButton.
   * ImageButton extends ImageView, so code written for both popups can rely only on ImageView.
   */
  @NonNull
  public final ImageView btnSelectFile;

  @NonNull
  public final ImageView btnTakePhoto;

  @NonNull
  public final LinearLayout popLayout;

  private DialogBuyDevicePopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionIntentJdUrl, @NonNull LinearLayout actionIntentOfficeUrl,
      @NonNull LinearLayout actionIntentTmailUrl, @NonNull Button btnPopupwindowCancel,
      @NonNull ImageView btnSelectFile, @NonNull ImageView btnTakePhoto,
      @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.actionIntentJdUrl = actionIntentJdUrl;
    this.actionIntentOfficeUrl = actionIntentOfficeUrl;
    this.actionIntentTmailUrl = actionIntentTmailUrl;
    this.btnPopupwindowCancel = btnPopupwindowCancel;
    this.btnSelectFile = btnSelectFile;
    this.btnTakePhoto = btnTakePhoto;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyDevicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. The caller decides where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyDevicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buy_device_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyDevicePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // btn_popupwindow_cancel, btn_select_file, btn_take_photo and pop_layout are also looked up by
    // DialogAddfaxPopupBinding. Each lookup searches only under the rootView passed in, so the two
    // popups do not pick up each other's views as long as each is bound to its own root.
    missingId: {
      id = R.id.action_intent_jd_url;
      LinearLayout actionIntentJdUrl = rootView.findViewById(id);
      if (actionIntentJdUrl == null) {
        break missingId;
      }

      id = R.id.action_intent_office_url;
      LinearLayout actionIntentOfficeUrl = rootView.findViewById(id);
      if (actionIntentOfficeUrl == null) {
        break missingId;
      }

      id = R.id.action_intent_tmail_url;
      LinearLayout actionIntentTmailUrl = rootView.findViewById(id);
      if (actionIntentTmailUrl == null) {
        break missingId;
      }

      id = R.id.btn_popupwindow_cancel;
      Button btnPopupwindowCancel = rootView.findViewById(id);
      if (btnPopupwindowCancel == null) {
        break missingId;
      }

      id = R.id.btn_select_file;
      ImageView btnSelectFile = rootView.findViewById(id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      ImageView btnTakePhoto = rootView.findViewById(id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root. Any other type fails here with ClassCastException,
      // after all seven lookups.
      return new DialogBuyDevicePopupBinding((FrameLayout) rootView, actionIntentJdUrl,
          actionIntentOfficeUrl, actionIntentTmailUrl, btnPopupwindowCancel, btnSelectFile,
          btnTakePhoto, popLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_select_feedback layout: a RelativeLayout root holding two ImageButtons, a cancel
 * Button and an inner LinearLayout. inflate creates the tree and hands it to bind. bind looks up
 * the four children one after another and either returns a binding holding all of them or throws,
 * naming the first ID that was not found.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupSelectFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnPickImage;

  @NonNull
  public final Button btnPopupwindowCancel;

  @NonNull
  public final ImageButton btnTakePhoto;

  /**
   * A child found by ID, not the root; the root is a RelativeLayout held separately in rootView.
   */
  @NonNull
  public final LinearLayout popLayout;

  private PopupSelectFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnPickImage, @NonNull Button btnPopupwindowCancel,
      @NonNull ImageButton btnTakePhoto, @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.btnPickImage = btnPickImage;
    this.btnPopupwindowCancel = btnPopupwindowCancel;
    this.btnTakePhoto = btnTakePhoto;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; adding the view is done separately below.
    View root = inflater.inflate(R.layout.popup_select_feedback, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are missing only the first is reported;
      // for example, if btn_take_photo and pop_layout are both absent, the message names
      // btn_take_photo.
      id = R.id.btn_pick_image;
      ImageButton btnPickImage = rootView.findViewById(id);
      if (btnPickImage == null) {
        break missingId;
      }

      id = R.id.btn_popupwindow_cancel;
      Button btnPopupwindowCancel = rootView.findViewById(id);
      if (btnPopupwindowCancel == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      ImageButton btnTakePhoto = rootView.findViewById(id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopupSelectFeedbackBinding((RelativeLayout) rootView, btnPickImage,
          btnPopupwindowCancel, btnTakePhoto, popLayout);
    }
    // Only reached through a break, so id is the failed lookup's ID, resolved here to its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_addfax_popup layout, whose root is a RelativeLayout, and gives typed references
 * to its four image buttons, its cancel button and the pop_layout container. Both inflate
 * overloads build the view tree and pass it to bind, and bind can also take a tree inflated
 * elsewhere. bind looks up each of the six views by id and calls the private constructor only when
 * all of them are found, so the public fields are never null and never change afterwards.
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

public final class DialogAddfaxPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAddFaxCover;

  @NonNull
  public final ImageButton btnPickImage;

  @NonNull
  public final Button btnPopupwindowCancel;

  @NonNull
  public final ImageButton btnSelectFile;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final LinearLayout popLayout;

  /**
   * Only bind calls this, and only after each argument has passed its null check.
   */
  private DialogAddfaxPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAddFaxCover, @NonNull ImageButton btnPickImage,
      @NonNull Button btnPopupwindowCancel, @NonNull ImageButton btnSelectFile,
      @NonNull ImageButton btnTakePhoto, @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.btnAddFaxCover = btnAddFaxCover;
    this.btnPickImage = btnPickImage;
    this.btnPopupwindowCancel = btnPopupwindowCancel;
    this.btnSelectFile = btnSelectFile;
    this.btnTakePhoto = btnTakePhoto;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddfaxPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, and its layout attributes
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddfaxPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. The false flag stops
    // the inflater from attaching the view, and the addView below does that instead, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_addfax_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddfaxPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_fax_cover;
      ImageButton btnAddFaxCover = rootView.findViewById(id);
      if (btnAddFaxCover == null) {
        break missingId;
      }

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

      id = R.id.btn_select_file;
      ImageButton btnSelectFile = rootView.findViewById(id);
      if (btnSelectFile == null) {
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

      // The cast requires the given view to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even though all six lookups succeeded.
      return new DialogAddfaxPopupBinding((RelativeLayout) rootView, btnAddFaxCover, btnPickImage,
          btnPopupwindowCancel, btnSelectFile, btnTakePhoto, popLayout);
    }
    // getResourceName gives the full name, e.g. "com.telbelia.faxgo:id/pop_layout", so the message
    // names the view to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

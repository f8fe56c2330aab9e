/*
 * Gives typed access to the three required children of the bottom_sheet_dialog layout, whose root
 * is a ConstraintLayout. Both inflate overloads inflate the layout unattached and pass its root to
 * bind. bind resolves the children in order and either returns the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as NestedScrollView; the lookup in bind is assigned to this type, so a view of another
   * class under this id would fail with ClassCastException.
   */
  @NonNull
  public final NestedScrollView llContentBottomSheet;

  @NonNull
  public final TextView textCancelSend;

  @NonNull
  public final TextView textViewContent;

  private BottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView llContentBottomSheet, @NonNull TextView textCancelSend,
      @NonNull TextView textViewContent) {
    this.rootView = rootView;
    this.llContentBottomSheet = llContentBottomSheet;
    this.textCancelSend = textCancelSend;
    this.textViewContent = textViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, so bind receives it rather than
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      NestedScrollView llContentBottomSheet = rootView.findViewById(R.id.ll_content_bottom_sheet);
      if (llContentBottomSheet == null) {
        id = R.id.ll_content_bottom_sheet;
        break missingId;
      }

      TextView textCancelSend = rootView.findViewById(R.id.text_cancel_send);
      if (textCancelSend == null) {
        id = R.id.text_cancel_send;
        break missingId;
      }

      TextView textViewContent = rootView.findViewById(R.id.text_view_content);
      if (textViewContent == null) {
        id = R.id.text_view_content;
        break missingId;
      }

      // Casting to ConstraintLayout happens only after all three children are found.
      return new BottomSheetDialogBinding((ConstraintLayout) rootView, llContentBottomSheet,
          textCancelSend, textViewContent);
    }
    // id was set just before the break, so the message reports the first absent child in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

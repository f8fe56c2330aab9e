/*
 * Binds the dialog_bottom_sheet_wrap layout: a ConstraintLayout root holding a NestedScrollView
 * and a LinearLayout named ll_content. Both inflate overloads build the view tree and pass it to
 * bind. bind finds the two views by id and constructs the binding only when neither is missing.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class DialogBottomSheetWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView scrollView;

  private DialogBottomSheetWrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the layout's own ConstraintLayout, which bind
    // needs. An attachToParent of true then adds it to parent explicitly, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetWrapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // ll_content is checked before scroll_view, so when both are missing the exception names
    // ll_content.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Binding a view of another
      // type throws ClassCastException after both lookups.
      return new DialogBottomSheetWrapBinding((ConstraintLayout) rootView, llContent, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

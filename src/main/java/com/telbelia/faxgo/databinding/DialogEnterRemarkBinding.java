/*
 * Binds the dialog_enter_remark layout: a LinearLayout root with an EditText and cancel and
 * confirm buttons. inflate produces the tree and defers to bind, which resolves action_cancel,
 * action_confirm and editText2 in that order. bind builds the binding only when all three exist.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class DialogEnterRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final Button actionConfirm;

  /**
   * The id is spelled editText2 in R.id, unlike the snake_case ids beside it. Searches and layout
   * edits must use that exact spelling, or bind will fail on it.
   */
  @NonNull
  public final EditText editText2;

  private DialogEnterRemarkBinding(@NonNull LinearLayout rootView, @NonNull Button actionCancel,
      @NonNull Button actionConfirm, @NonNull EditText editText2) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionConfirm = actionConfirm;
    this.editText2 = editText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false means bind always receives the LinearLayout root. Adding it to the
    // parent is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_enter_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterRemarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_cancel;
      Button actionCancel = rootView.findViewById(id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_confirm;
      Button actionConfirm = rootView.findViewById(id);
      if (actionConfirm == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Other root types throw ClassCastException once all three
      // views were found.
      return new DialogEnterRemarkBinding((LinearLayout) rootView, actionCancel, actionConfirm,
          editText2);
    }
    // id holds whichever of the three ids failed first. For example, with both buttons missing,
    // action_cancel is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

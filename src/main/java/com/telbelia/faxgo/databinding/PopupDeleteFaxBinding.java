/*
 * Binds the popup_delete_fax layout, a LinearLayout root with two TextViews for permanent deletion
 * and for restoring a deleted fax. inflate builds the tree and passes it to bind, which checks
 * both children before creating the binding. Both fields are final and set once.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupDeleteFaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionPermanentDeleteFax;

  @NonNull
  public final TextView actionRestoreDeletedFax;

  private PopupDeleteFaxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionPermanentDeleteFax, @NonNull TextView actionRestoreDeletedFax) {
    this.rootView = rootView;
    this.actionPermanentDeleteFax = actionPermanentDeleteFax;
    this.actionRestoreDeletedFax = actionRestoreDeletedFax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteFaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the layout's own root view. It
    // is never the parent.
    View root = inflater.inflate(R.layout.popup_delete_fax, parent, false);
    // The parent must be non-null whenever attachToParent is true. Otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteFaxBinding bind(@NonNull View rootView) {
    // id records which lookup is running, so the exception after the block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.action_permanent_delete_fax;
      TextView actionPermanentDeleteFax = rootView.findViewById(id);
      if (actionPermanentDeleteFax == null) {
        break missingId;
      }

      // This lookup runs only when action_permanent_delete_fax was found. With both missing, the
      // error names only the first.
      id = R.id.action_restore_deleted_fax;
      TextView actionRestoreDeletedFax = rootView.findViewById(id);
      if (actionRestoreDeletedFax == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new PopupDeleteFaxBinding((LinearLayout) rootView, actionPermanentDeleteFax,
          actionRestoreDeletedFax);
    }
    // Turns the numeric ID into its full resource name for the message. For example, a missing
    // action_restore_deleted_fax produces a message ending with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_cancel_account_one layout, exposing its root LinearLayout and the
 * action_continue_cancel Button. Both inflate overloads defer to bind, which finds the button by
 * ID and throws with that ID's resource name if it is absent.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class FragmentCancelAccountOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionContinueCancel;

  private FragmentCancelAccountOneBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionContinueCancel) {
    this.rootView = rootView;
    this.actionContinueCancel = actionContinueCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelAccountOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelAccountOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment happens in the addView call
    // below, so a caller asking to attach must pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_account_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelAccountOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.action_continue_cancel;
      Button actionContinueCancel = rootView.findViewById(id);
      if (actionContinueCancel == null) {
        break missingId;
      }

      return new FragmentCancelAccountOneBinding((LinearLayout) rootView, actionContinueCancel);
    }
    // getResourceName turns the integer ID into the package:type/entry form, so the message reads
    // "Missing required view with ID: " followed by the resource package name and
    // ":id/action_continue_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

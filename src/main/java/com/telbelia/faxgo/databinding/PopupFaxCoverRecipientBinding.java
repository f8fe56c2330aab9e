/*
 * Binds the popup_fax_cover_recipient layout: a LinearLayout root, used also as the background
 * field, and one RecyclerView for recipients. Both inflate overloads inflate the resource and call
 * bind. bind performs a single ID lookup, so the list is the only view whose absence can raise the
 * missing-view error.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupFaxCoverRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view under a second name. It is the same object as rootView, taken by casting
   * the root.
   */
  @NonNull
  public final LinearLayout backgroundFaxCoverRecipient;

  @NonNull
  public final RecyclerView listRecipient;

  private PopupFaxCoverRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundFaxCoverRecipient, @NonNull RecyclerView listRecipient) {
    this.rootView = rootView;
    this.backgroundFaxCoverRecipient = backgroundFaxCoverRecipient;
    this.listRecipient = listRecipient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFaxCoverRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFaxCoverRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attaching happens explicitly below, so the
    // inflated root is always what gets bound.
    View root = inflater.inflate(R.layout.popup_fax_cover_recipient, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFaxCoverRecipientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any ID is assigned. A root that is not a LinearLayout fails here
      // with ClassCastException, not with the missing-view error.
      LinearLayout backgroundFaxCoverRecipient = (LinearLayout) rootView;

      // This is the only lookup in bind, so a break always leaves id equal to R.id.list_recipient.
      id = R.id.list_recipient;
      RecyclerView listRecipient = rootView.findViewById(id);
      if (listRecipient == null) {
        break missingId;
      }

      return new PopupFaxCoverRecipientBinding((LinearLayout) rootView,
          backgroundFaxCoverRecipient, listRecipient);
    }
    // Builds the message from the resource's full name, here always the list_recipient entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_add_fax_recipients, a LinearLayout row holding two EditText fields, two ImageButtons
 * and a sequence TextView, to a typed holder. Callers get an instance from inflate, which creates
 * the tree and hands it to bind, or call bind directly with an existing row view. bind resolves
 * the five children in declaration order and throws on the first absent one. As a result the
 * fields are all non-null and stay fixed for the life of the binding.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemAddFaxRecipientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton deleteRecipients;

  @NonNull
  public final EditText etFaxNumber;

  @NonNull
  public final EditText etRecipient;

  @NonNull
  public final ImageButton ibDirectories;

  @NonNull
  public final TextView tvFaxSequence;

  /**
   * Private, so the only way to build a binding is through bind, after every lookup has succeeded.
   */
  private ItemAddFaxRecipientsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton deleteRecipients, @NonNull EditText etFaxNumber,
      @NonNull EditText etRecipient, @NonNull ImageButton ibDirectories,
      @NonNull TextView tvFaxSequence) {
    this.rootView = rootView;
    this.deleteRecipients = deleteRecipients;
    this.etFaxNumber = etFaxNumber;
    this.etRecipient = etRecipient;
    this.ibDirectories = ibDirectories;
    this.tvFaxSequence = tvFaxSequence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFaxRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFaxRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which is what
    // bind must receive. When attachToParent is true the root is added to parent afterward, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_add_fax_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFaxRecipientsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.deleteRecipients;
      ImageButton deleteRecipients = rootView.findViewById(id);
      if (deleteRecipients == null) {
        break missingId;
      }

      id = R.id.et_faxNumber;
      EditText etFaxNumber = rootView.findViewById(id);
      if (etFaxNumber == null) {
        break missingId;
      }

      id = R.id.et_recipient;
      EditText etRecipient = rootView.findViewById(id);
      if (etRecipient == null) {
        break missingId;
      }

      id = R.id.ib_directories;
      ImageButton ibDirectories = rootView.findViewById(id);
      if (ibDirectories == null) {
        break missingId;
      }

      id = R.id.tv_faxSequence;
      TextView tvFaxSequence = rootView.findViewById(id);
      if (tvFaxSequence == null) {
        break missingId;
      }

      // The cast holds only if the row's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemAddFaxRecipientsBinding((LinearLayout) rootView, deleteRecipients, etFaxNumber,
          etRecipient, ibDirectories, tvFaxSequence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

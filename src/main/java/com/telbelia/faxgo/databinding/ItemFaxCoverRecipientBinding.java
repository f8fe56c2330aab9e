/*
 * Binds the item_fax_cover_recipient layout, a RelativeLayout root with a required image view and
 * text view. inflate creates and optionally attaches the tree before calling bind, which finds
 * both children by id and throws, naming the first one absent.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemFaxCoverRecipientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkUser;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a lookup, so it can never
   * be missing.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textRecipient;

  private ItemFaxCoverRecipientBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkUser, @NonNull RelativeLayout layout,
      @NonNull TextView textRecipient) {
    this.rootView = rootView;
    this.checkUser = checkUser;
    this.layout = layout;
    this.textRecipient = textRecipient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaxCoverRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaxCoverRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fax_cover_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaxCoverRecipientBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.check_user;
      ImageView checkUser = rootView.findViewById(id);
      if (checkUser == null) {
        break missingId;
      }

      // No null check is needed because rootView is non-null; if the root is not a RelativeLayout,
      // this cast throws ClassCastException before text_recipient is searched.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.text_recipient;
      TextView textRecipient = rootView.findViewById(id);
      if (textRecipient == null) {
        break missingId;
      }

      return new ItemFaxCoverRecipientBinding((RelativeLayout) rootView, checkUser, layout,
          textRecipient);
    }
    // Only check_user or text_recipient can be named here, since layout comes from the root and is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

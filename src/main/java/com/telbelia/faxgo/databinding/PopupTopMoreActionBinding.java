package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupTopMoreActionBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned as-is by getRoot; the image fields all lie inside it.
   */
  private final LinearLayout rootView;

  public final ImageView imageDelete;

  public final ImageView imageForward;

  public final ImageView imageRead;

  public final ImageView imageReply;

  public final ImageView imageStar;

  private PopupTopMoreActionBinding(LinearLayout rootView, ImageView imageDelete,
      ImageView imageForward, ImageView imageRead, ImageView imageReply, ImageView imageStar) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.imageForward = imageForward;
    this.imageRead = imageRead;
    this.imageReply = imageReply;
    this.imageStar = imageStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTopMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does it only when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.popup_top_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopMoreActionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is delete, forward, read, reply, star; if both image_read and image_star are
    // missing, only image_read is reported.
    missingId: {
      id = R.id.image_delete;
      ImageView imageDelete = rootView.findViewById(R.id.image_delete);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_forward;
      ImageView imageForward = rootView.findViewById(R.id.image_forward);
      if (imageForward == null) {
        break missingId;
      }

      id = R.id.image_read;
      ImageView imageRead = rootView.findViewById(R.id.image_read);
      if (imageRead == null) {
        break missingId;
      }

      id = R.id.image_reply;
      ImageView imageReply = rootView.findViewById(R.id.image_reply);
      if (imageReply == null) {
        break missingId;
      }

      id = R.id.image_star;
      ImageView imageStar = rootView.findViewById(R.id.image_star);
      if (imageStar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupTopMoreActionBinding((LinearLayout) rootView, imageDelete, imageForward,
          imageRead, imageReply, imageStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

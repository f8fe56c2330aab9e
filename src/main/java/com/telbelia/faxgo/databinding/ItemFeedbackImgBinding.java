/*
 * Binds a RelativeLayout item that holds an ImageButton and an ImageView, and exposes both as
 * final fields. Inflation runs through inflate into bind. bind finds image_delete_feedback first
 * and image_feedback second, and builds the binding only when both exist; otherwise it throws with
 * the name of the first one missing.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemFeedbackImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields are public and final, so callers read them directly; they stay non-null because
   * bind checks each lookup before construction.
   */
  @NonNull
  public final ImageButton imageDeleteFeedback;

  @NonNull
  public final ImageView imageFeedback;

  private ItemFeedbackImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageDeleteFeedback, @NonNull ImageView imageFeedback) {
    this.rootView = rootView;
    this.imageDeleteFeedback = imageDeleteFeedback;
    this.imageFeedback = imageFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step below, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_feedback_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is checked before image_feedback, so a layout missing both views reports
      // image_delete_feedback.
      ImageButton imageDeleteFeedback = rootView.findViewById(R.id.image_delete_feedback);
      if (imageDeleteFeedback == null) {
        id = R.id.image_delete_feedback;
        break missingId;
      }

      ImageView imageFeedback = rootView.findViewById(R.id.image_feedback);
      if (imageFeedback == null) {
        id = R.id.image_feedback;
        break missingId;
      }

      // The root is cast to RelativeLayout, and a different root type throws ClassCastException.
      return new ItemFeedbackImgBinding((RelativeLayout) rootView, imageDeleteFeedback,
          imageFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead if the id is not in the app's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

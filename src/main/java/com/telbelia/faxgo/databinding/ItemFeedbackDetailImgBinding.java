/*
 * Binds a layout with a RelativeLayout root and a single ImageView child, exposed through final
 * fields. Both inflate overloads end in bind, which checks the one child and throws if it cannot
 * be found.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemFeedbackDetailImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ItemFeedbackImgBinding uses the same id, image_feedback. Each binding searches only its own
   * root, so the shared id does not clash.
   */
  @NonNull
  public final ImageView imageFeedback;

  private ItemFeedbackDetailImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageFeedback) {
    this.rootView = rootView;
    this.imageFeedback = imageFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach forced to false; when attachToParent is true the view is
    // added to the parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_detail_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackDetailImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ImageView imageFeedback = rootView.findViewById(R.id.image_feedback);
      if (imageFeedback == null) {
        id = R.id.image_feedback;
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new ItemFeedbackDetailImgBinding((RelativeLayout) rootView, imageFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the feedback_foot_view layout, a LinearLayout with one ImageView, image_foot_add. Both
 * inflate overloads end in bind. bind fails with a NullPointerException naming the id if the image
 * is absent, and otherwise wraps the root and the image.
 */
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

public final class FeedbackFootViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child this binding exposes. Any listener on it is set by callers, not here.
   */
  @NonNull
  public final ImageView imageFootAdd;

  private FeedbackFootViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageFootAdd) {
    this.rootView = rootView;
    this.imageFootAdd = imageFootAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. Nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the LinearLayout as the value bind receives. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.feedback_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFootViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_foot_add;
      ImageView imageFootAdd = rootView.findViewById(id);
      if (imageFootAdd == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and fails with ClassCastException for any other view
      // type.
      return new FeedbackFootViewBinding((LinearLayout) rootView, imageFootAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

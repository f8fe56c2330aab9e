/*
 * Binds a feedback row whose LinearLayout root holds two TextViews, exposing each as a final
 * field. Callers inflate through either overload or pass an existing view to bind. bind resolves
 * text_content and then text_time, and throws with the first missing name.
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

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTime;

  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView textContent,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, so inflate returns the inflated root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If text_content is missing, text_time is never looked up, so only one missing view is
      // reported per call.
      TextView textContent = rootView.findViewById(R.id.text_content);
      if (textContent == null) {
        id = R.id.text_content;
        break missingId;
      }

      TextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        id = R.id.text_time;
        break missingId;
      }

      // The root is cast to LinearLayout here; a different root type throws ClassCastException
      // instead of the NullPointerException below.
      return new ItemFeedbackBinding((LinearLayout) rootView, textContent, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

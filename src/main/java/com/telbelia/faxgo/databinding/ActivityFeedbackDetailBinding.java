/*
 * Gives typed access to the root LinearLayout and four required children of the
 * activity_feedback_detail layout. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks each child up by ID and either builds the binding or throws an exception naming
 * the first absent ID.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listFeedbackImg;

  @NonNull
  public final TextView textFeedbackContent;

  @NonNull
  public final TextView textFeedbackTime;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFeedbackDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listFeedbackImg, @NonNull TextView textFeedbackContent,
      @NonNull TextView textFeedbackTime, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listFeedbackImg = listFeedbackImg;
    this.textFeedbackContent = textFeedbackContent;
    this.textFeedbackTime = textFeedbackTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing ID is reported.
    int id;
    // Suppose list_feedback_img resolves but text_feedback_content does not. The break then leaves
    // id holding text_feedback_content, and text_feedback_time and toolbar are never looked up.
    missingId: {
      id = R.id.list_feedback_img;
      RecyclerView listFeedbackImg = rootView.findViewById(id);
      if (listFeedbackImg == null) {
        break missingId;
      }

      id = R.id.text_feedback_content;
      TextView textFeedbackContent = rootView.findViewById(id);
      if (textFeedbackContent == null) {
        break missingId;
      }

      id = R.id.text_feedback_time;
      TextView textFeedbackTime = rootView.findViewById(id);
      if (textFeedbackTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFeedbackDetailBinding((LinearLayout) rootView, listFeedbackImg,
          textFeedbackContent, textFeedbackTime, toolbar);
    }
    // getResourceName turns the failing int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

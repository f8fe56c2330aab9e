/*
 * Holds typed references to the views of the activity_add_feedback layout, whose root is a
 * LinearLayout. inflate creates the layout and hands it to bind. bind looks up each required view
 * by id and throws a NullPointerException naming the first id it cannot find. The layout's ids and
 * these fields must therefore stay in step, or binding fails at runtime.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityAddFeedbackBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it so the caller can pass it to setContentView or a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionSubmitFeedback;

  @NonNull
  public final EditText editFeedbackContact;

  @NonNull
  public final EditText editFeedbackContent;

  @NonNull
  public final RecyclerView listFeedbackImg;

  /**
   * This is the same object as rootView, exposed under the layout's ll name.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView textFeedbackContentLimit;

  @NonNull
  public final TextView textFeedbackImageLimit;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionSubmitFeedback, @NonNull EditText editFeedbackContact,
      @NonNull EditText editFeedbackContent, @NonNull RecyclerView listFeedbackImg,
      @NonNull LinearLayout ll, @NonNull TextView textFeedbackContentLimit,
      @NonNull TextView textFeedbackImageLimit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionSubmitFeedback = actionSubmitFeedback;
    this.editFeedbackContact = editFeedbackContact;
    this.editFeedbackContent = editFeedbackContent;
    this.listFeedbackImg = listFeedbackImg;
    this.ll = ll;
    this.textFeedbackContentLimit = textFeedbackContentLimit;
    this.textFeedbackImageLimit = textFeedbackImageLimit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand when asked, though
    // parent still supplies layout params. attachToParent may only be true with a non-null parent,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_submit_feedback;
      Button actionSubmitFeedback = rootView.findViewById(id);
      if (actionSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.edit_feedback_contact;
      EditText editFeedbackContact = rootView.findViewById(id);
      if (editFeedbackContact == null) {
        break missingId;
      }

      id = R.id.edit_feedback_content;
      EditText editFeedbackContent = rootView.findViewById(id);
      if (editFeedbackContent == null) {
        break missingId;
      }

      id = R.id.list_feedback_img;
      RecyclerView listFeedbackImg = rootView.findViewById(id);
      if (listFeedbackImg == null) {
        break missingId;
      }

      // ll needs no lookup because it is the root itself; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.text_feedback_content_limit;
      TextView textFeedbackContentLimit = rootView.findViewById(id);
      if (textFeedbackContentLimit == null) {
        break missingId;
      }

      id = R.id.text_feedback_image_limit;
      TextView textFeedbackImageLimit = rootView.findViewById(id);
      if (textFeedbackImageLimit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddFeedbackBinding((LinearLayout) rootView, actionSubmitFeedback,
          editFeedbackContact, editFeedbackContent, listFeedbackImg, ll, textFeedbackContentLimit,
          textFeedbackImageLimit, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

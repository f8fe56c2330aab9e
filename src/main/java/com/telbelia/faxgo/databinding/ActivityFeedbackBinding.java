/*
 * Binds the activity_feedback layout: a root CoordinatorLayout holding an add-feedback floating
 * button, a feedback list and the toolbar. inflate creates the tree and delegates to bind. bind
 * resolves the three ids in order and builds the binding only when every one is found. A missing
 * id ends binding with a NullPointerException naming it.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddFeedback;

  @NonNull
  public final RecyclerView listFeedback;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind constructs instances, after checking each view.
   */
  private ActivityFeedbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddFeedback, @NonNull RecyclerView listFeedback,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabAddFeedback = fabAddFeedback;
    this.listFeedback = listFeedback;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Typed as CoordinatorLayout, so callers get the concrete root without casting.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The manual addView that follows needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fab_add_feedback;
      // Assigning to FloatingActionButton casts the lookup result. A different view type under
      // fab_add_feedback throws ClassCastException before the null check.
      FloatingActionButton fabAddFeedback = rootView.findViewById(id);
      if (fabAddFeedback == null) {
        break missingId;
      }

      id = R.id.list_feedback;
      RecyclerView listFeedback = rootView.findViewById(id);
      if (listFeedback == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a CoordinatorLayout.
      return new ActivityFeedbackBinding((CoordinatorLayout) rootView, fabAddFeedback, listFeedback,
          toolbar);
    }
    // Turns the int id into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

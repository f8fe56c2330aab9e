/*
 * Binds the activity_trans_report layout's views to final fields: two ClickImageView actions, a
 * PhotoView and a Toolbar under a LinearLayout root. inflate builds the tree from the layout and
 * passes it to bind, which resolves each child by id. Because bind throws when any child is
 * absent, a constructed instance never holds a null view.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityTransReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView actionMore;

  @NonNull
  public final ClickImageView actionShare;

  @NonNull
  public final PhotoView imageTransReport;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTransReportBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView actionMore, @NonNull ClickImageView actionShare,
      @NonNull PhotoView imageTransReport, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.actionShare = actionShare;
    this.imageTransReport = imageTransReport;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the LinearLayout checked and cast in bind, not a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityTransReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params; passing false keeps the returned view as the
    // layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.activity_trans_report, parent, false);
    // Attaching calls addView on the parent as given, so a caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransReportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checked in the order action_more, action_share, image_trans_report, toolbar, so when
      // several are absent the earliest one is named in the exception.
      id = R.id.action_more;
      ClickImageView actionMore = rootView.findViewById(id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.action_share;
      ClickImageView actionShare = rootView.findViewById(id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.image_trans_report;
      PhotoView imageTransReport = rootView.findViewById(id);
      if (imageTransReport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not itself a LinearLayout.
      return new ActivityTransReportBinding((LinearLayout) rootView, actionMore, actionShare,
          imageTransReport, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which is how bind keeps its @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

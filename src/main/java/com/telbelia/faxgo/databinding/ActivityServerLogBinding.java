/*
 * Holds typed references to the views of the server-log layout: a select-all check box, four
 * action images, a layout for extra actions, the log list and a toolbar. Either inflate overload
 * inflates the layout and hands the root to bind, or a caller binds an existing root directly.
 * bind looks up the eight children in field order and throws with the resource name of the first
 * one absent; otherwise it returns a holder whose public fields are all non-null and never
 * reassigned.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityServerLogBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is cast to LinearLayout in bind only
   * after all eight lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final ImageView imageDeleteLog;

  @NonNull
  public final ImageView imageDownloadLog;

  @NonNull
  public final ImageView imageMultiSelect;

  @NonNull
  public final ImageView imageShareLog;

  @NonNull
  public final LinearLayout layoutActionMore;

  @NonNull
  public final RecyclerView listServerLog;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind. The four ImageView parameters are adjacent, so
   * swapping two of them here or in bind's call compiles but wires the delete, download,
   * multi-select and share images to the wrong views.
   */
  private ActivityServerLogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkAll,
      @NonNull ImageView imageDeleteLog, @NonNull ImageView imageDownloadLog,
      @NonNull ImageView imageMultiSelect, @NonNull ImageView imageShareLog,
      @NonNull LinearLayout layoutActionMore, @NonNull RecyclerView listServerLog,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkAll = checkAll;
    this.imageDeleteLog = imageDeleteLog;
    this.imageDownloadLog = imageDownloadLog;
    this.imageMultiSelect = imageMultiSelect;
    this.imageShareLog = imageShareLog;
    this.layoutActionMore = layoutActionMore;
    this.listServerLog = listServerLog;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, so bind searches the right tree
    // even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_server_log, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation; a true attachToParent with a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerLogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants; each step sets id first so a break
      // leaves the failing ID in place.
      id = R.id.check_all;
      CheckBox checkAll = rootView.findViewById(id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.image_delete_log;
      ImageView imageDeleteLog = rootView.findViewById(id);
      if (imageDeleteLog == null) {
        break missingId;
      }

      id = R.id.image_download_log;
      ImageView imageDownloadLog = rootView.findViewById(id);
      if (imageDownloadLog == null) {
        break missingId;
      }

      id = R.id.image_multi_select;
      ImageView imageMultiSelect = rootView.findViewById(id);
      if (imageMultiSelect == null) {
        break missingId;
      }

      id = R.id.image_share_log;
      ImageView imageShareLog = rootView.findViewById(id);
      if (imageShareLog == null) {
        break missingId;
      }

      id = R.id.layout_action_more;
      LinearLayout layoutActionMore = rootView.findViewById(id);
      if (layoutActionMore == null) {
        break missingId;
      }

      id = R.id.list_server_log;
      RecyclerView listServerLog = rootView.findViewById(id);
      if (listServerLog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens here, after every lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ActivityServerLogBinding((LinearLayout) rootView, checkAll, imageDeleteLog,
          imageDownloadLog, imageMultiSelect, imageShareLog, layoutActionMore, listServerLog,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if image_share_log and toolbar are both absent, the fifth check breaks first and
    // the message reads "Missing required view with ID: com.telbelia.faxgo:id/image_share_log";
    // toolbar is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

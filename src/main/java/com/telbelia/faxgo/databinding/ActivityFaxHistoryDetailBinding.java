/*
 * Binds the activity_fax_history_detail layout: its root LinearLayout holds a more icon, a
 * zoomable image list, a title text and the toolbar. inflate creates the tree and hands it to
 * bind. bind resolves the four ids in order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.faxdispose.widget.ZoomRecyclerView;
import com.telbelia.faxgo.ui.widget.ClickImageView;

public final class ActivityFaxHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView imageMore;

  @NonNull
  public final ZoomRecyclerView listFaxImage;

  @NonNull
  public final TextView textFaxgo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only through bind, after each of the four views has been found.
   */
  private ActivityFaxHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView imageMore, @NonNull ZoomRecyclerView listFaxImage,
      @NonNull TextView textFaxgo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageMore = imageMore;
    this.listFaxImage = listFaxImage;
    this.textFaxgo = textFaxgo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaxHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaxHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fax_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaxHistoryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_more;
      ClickImageView imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }

      // Typed as ZoomRecyclerView. A plain view under list_fax_image would fail the implicit cast
      // with ClassCastException rather than reach the missing-id path.
      id = R.id.list_fax_image;
      ZoomRecyclerView listFaxImage = rootView.findViewById(id);
      if (listFaxImage == null) {
        break missingId;
      }

      id = R.id.text_faxgo;
      TextView textFaxgo = rootView.findViewById(id);
      if (textFaxgo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityFaxHistoryDetailBinding((LinearLayout) rootView, imageMore, listFaxImage,
          textFaxgo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

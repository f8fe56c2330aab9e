/*
 * Wraps the activity_tiff_reader layout, including its toolbar, a ZoomRecyclerView list, five
 * ClickImageView actions and six text views, as final fields. inflate loads the layout and calls
 * bind on its root. bind looks up fifteen child views by ID in a fixed order and constructs the
 * binding only when none is missing. The first absent view ends the lookups with a
 * NullPointerException that carries its resource name.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.faxdispose.widget.ZoomRecyclerView;
import com.telbelia.faxgo.ui.widget.ClickImageView;

public final class ActivityTiffReaderBinding implements ViewBinding {
  /**
   * The layout root, kept private behind getRoot. bind casts the view it receives to LinearLayout,
   * so any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and never null. For the ClickImageView
   * and ZoomRecyclerView fields, bind checks that the view is present, and the typed assignment
   * there enforces the class.
   */
  @NonNull
  public final ImageButton actionMore;

  @NonNull
  public final ClickImageView actionShare;

  @NonNull
  public final ClickImageView imageDelete;

  @NonNull
  public final ClickImageView imagePrint;

  @NonNull
  public final ClickImageView imageReply;

  @NonNull
  public final ClickImageView imageTransmit;

  @NonNull
  public final LinearLayout layoutPageTotal;

  @NonNull
  public final ZoomRecyclerView listFaxImage;

  @NonNull
  public final TextView textCurrentPage;

  @NonNull
  public final TextView textFaxgo;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTo;

  @NonNull
  public final TextView textTotalPage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind. It stores the already-checked views in the order bind looked them
   * up.
   */
  private ActivityTiffReaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionMore, @NonNull ClickImageView actionShare,
      @NonNull ClickImageView imageDelete, @NonNull ClickImageView imagePrint,
      @NonNull ClickImageView imageReply, @NonNull ClickImageView imageTransmit,
      @NonNull LinearLayout layoutPageTotal, @NonNull ZoomRecyclerView listFaxImage,
      @NonNull TextView textCurrentPage, @NonNull TextView textFaxgo, @NonNull TextView textFrom,
      @NonNull TextView textTime, @NonNull TextView textTo, @NonNull TextView textTotalPage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.actionShare = actionShare;
    this.imageDelete = imageDelete;
    this.imagePrint = imagePrint;
    this.imageReply = imageReply;
    this.imageTransmit = imageTransmit;
    this.layoutPageTotal = layoutPageTotal;
    this.listFaxImage = listFaxImage;
    this.textCurrentPage = textCurrentPage;
    this.textFaxgo = textFaxgo;
    this.textFrom = textFrom;
    this.textTime = textTime;
    this.textTo = textTo;
    this.textTotalPage = textTotalPage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiffReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiffReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here makes inflate return the new root instead of the parent while still taking
    // layout parameters from a non-null parent. When attachToParent is true, the view is added
    // after inflation, and a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_tiff_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiffReaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, then breaks out of this block if the view is
    // absent, leaving id equal to the failing ID for the message below. For example, a layout
    // without text_time lets the first eleven lookups succeed and stops at the twelfth.
    missingId: {
      id = R.id.action_more;
      ImageButton actionMore = rootView.findViewById(id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.action_share;
      ClickImageView actionShare = rootView.findViewById(id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ClickImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_print;
      ClickImageView imagePrint = rootView.findViewById(id);
      if (imagePrint == null) {
        break missingId;
      }

      id = R.id.image_reply;
      ClickImageView imageReply = rootView.findViewById(id);
      if (imageReply == null) {
        break missingId;
      }

      id = R.id.image_transmit;
      ClickImageView imageTransmit = rootView.findViewById(id);
      if (imageTransmit == null) {
        break missingId;
      }

      id = R.id.layout_page_total;
      LinearLayout layoutPageTotal = rootView.findViewById(id);
      if (layoutPageTotal == null) {
        break missingId;
      }

      id = R.id.list_fax_image;
      ZoomRecyclerView listFaxImage = rootView.findViewById(id);
      if (listFaxImage == null) {
        break missingId;
      }

      id = R.id.text_current_page;
      TextView textCurrentPage = rootView.findViewById(id);
      if (textCurrentPage == null) {
        break missingId;
      }

      id = R.id.text_faxgo;
      TextView textFaxgo = rootView.findViewById(id);
      if (textFaxgo == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = rootView.findViewById(id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_to;
      TextView textTo = rootView.findViewById(id);
      if (textTo == null) {
        break missingId;
      }

      id = R.id.text_total_page;
      TextView textTotalPage = rootView.findViewById(id);
      if (textTotalPage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only runs after all fifteen lookups succeed, so none of the arguments can be null.
      return new ActivityTiffReaderBinding((LinearLayout) rootView, actionMore, actionShare,
          imageDelete, imagePrint, imageReply, imageTransmit, layoutPageTotal, listFaxImage,
          textCurrentPage, textFaxgo, textFrom, textTime, textTo, textTotalPage, toolbar);
    }
    // The numeric ID from the failed lookup is turned into its resource name, so the exception
    // shows which view the layout lacks, such as id/text_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

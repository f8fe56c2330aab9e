/*
 * Binds the popup_favourite_more_action layout: a RelativeLayout root, three ImageViews and three
 * LinearLayouts. inflate obtains the view tree and delegates to bind. bind looks the children up
 * in declaration order and fills layoutBg from the root itself. The first child that cannot be
 * found aborts the whole bind with an exception naming it, and no partial binding is returned.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupFavouriteMoreActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageForward;

  @NonNull
  public final ImageView imageReply;

  @NonNull
  public final ImageView imageStar;

  /**
   * This holds the same RelativeLayout as rootView. It is set by casting the root, not by
   * searching for an ID.
   */
  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final LinearLayout layoutDistribute;

  @NonNull
  public final LinearLayout layoutRemark;

  @NonNull
  public final LinearLayout layoutTopAction;

  /**
   * Every argument is stored as is. Callers outside the class cannot invoke this, so every
   * instance comes from bind with all children non-null.
   */
  private PopupFavouriteMoreActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageForward, @NonNull ImageView imageReply, @NonNull ImageView imageStar,
      @NonNull RelativeLayout layoutBg, @NonNull LinearLayout layoutDistribute,
      @NonNull LinearLayout layoutRemark, @NonNull LinearLayout layoutTopAction) {
    this.rootView = rootView;
    this.imageForward = imageForward;
    this.imageReply = imageReply;
    this.imageStar = imageStar;
    this.layoutBg = layoutBg;
    this.layoutDistribute = layoutDistribute;
    this.layoutRemark = layoutRemark;
    this.layoutTopAction = layoutTopAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFavouriteMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFavouriteMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this point. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.popup_favourite_more_action, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws before any binding
    // exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFavouriteMoreActionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. Its value at the break tells the error path which child
    // was missing.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, with image_forward and image_star both
      // absent, only image_forward is reported.
      id = R.id.image_forward;
      ImageView imageForward = rootView.findViewById(id);
      if (imageForward == null) {
        break missingId;
      }

      id = R.id.image_reply;
      ImageView imageReply = rootView.findViewById(id);
      if (imageReply == null) {
        break missingId;
      }

      id = R.id.image_star;
      ImageView imageStar = rootView.findViewById(id);
      if (imageStar == null) {
        break missingId;
      }

      // This step has no lookup and never breaks, so id keeps R.id.image_star until
      // layout_distribute is looked up.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      id = R.id.layout_distribute;
      LinearLayout layoutDistribute = rootView.findViewById(id);
      if (layoutDistribute == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      LinearLayout layoutRemark = rootView.findViewById(id);
      if (layoutRemark == null) {
        break missingId;
      }

      // layout_top_action is the last required lookup. Once it passes, nothing in bind can fail
      // except the root cast below.
      id = R.id.layout_top_action;
      LinearLayout layoutTopAction = rootView.findViewById(id);
      if (layoutTopAction == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field. It is the same object already stored as
      // layoutBg.
      return new PopupFavouriteMoreActionBinding((RelativeLayout) rootView, imageForward,
          imageReply, imageStar, layoutBg, layoutDistribute, layoutRemark, layoutTopAction);
    }
    // For example, if layout_remark is absent, id was last set to R.id.layout_remark. The message
    // then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

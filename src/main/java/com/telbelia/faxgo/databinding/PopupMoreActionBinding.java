/*
 * Binds the popup_more_action layout: a RelativeLayout root, also exposed as layoutBg, five
 * ImageViews and four LinearLayouts. The two inflate overloads differ only in whether a parent is
 * supplied. Both finish in bind, which resolves the nine looked-up children in declaration order
 * and aliases the root. The first child that cannot be found stops the binding with an exception
 * naming it. An instance exists only when every required view was found, and its fields never
 * change afterwards.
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

public final class PopupMoreActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageForward;

  @NonNull
  public final ImageView imageRead;

  @NonNull
  public final ImageView imageReply;

  @NonNull
  public final ImageView imageStar;

  @NonNull
  public final LinearLayout layoutAllMakeRead;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by looking up an
   * ID.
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
   * Private, so bind is the only way to create an instance. bind always passes a null-checked view
   * for each looked-up argument.
   */
  private PopupMoreActionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageDelete,
      @NonNull ImageView imageForward, @NonNull ImageView imageRead, @NonNull ImageView imageReply,
      @NonNull ImageView imageStar, @NonNull LinearLayout layoutAllMakeRead,
      @NonNull RelativeLayout layoutBg, @NonNull LinearLayout layoutDistribute,
      @NonNull LinearLayout layoutRemark, @NonNull LinearLayout layoutTopAction) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.imageForward = imageForward;
    this.imageRead = imageRead;
    this.imageReply = imageReply;
    this.imageStar = imageStar;
    this.layoutAllMakeRead = layoutAllMakeRead;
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
  public static PopupMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the bound root equal to the layout's own root.
    // Attaching follows only on request.
    View root = inflater.inflate(R.layout.popup_more_action, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreActionBinding bind(@NonNull View rootView) {
    // id is updated before each of the nine lookups. At a break it identifies the view that
    // findViewById could not find.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. With image_delete and image_star
      // both absent, only image_delete is reported.
      id = R.id.image_delete;
      ImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_forward;
      ImageView imageForward = rootView.findViewById(id);
      if (imageForward == null) {
        break missingId;
      }

      id = R.id.image_read;
      ImageView imageRead = rootView.findViewById(id);
      if (imageRead == null) {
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

      id = R.id.layout_all_make_read;
      LinearLayout layoutAllMakeRead = rootView.findViewById(id);
      if (layoutAllMakeRead == null) {
        break missingId;
      }

      // This step cannot fail, so id still holds R.id.layout_all_make_read. The next lookup
      // overwrites it.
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

      // This is the last lookup. After it passes, only the RelativeLayout cast below can still
      // throw.
      id = R.id.layout_top_action;
      LinearLayout layoutTopAction = rootView.findViewById(id);
      if (layoutTopAction == null) {
        break missingId;
      }

      // rootView and layoutBg receive the same RelativeLayout. Any code that changes one through
      // its field changes the other.
      return new PopupMoreActionBinding((RelativeLayout) rootView, imageDelete, imageForward,
          imageRead, imageReply, imageStar, layoutAllMakeRead, layoutBg, layoutDistribute,
          layoutRemark, layoutTopAction);
    }
    // For example, if layout_distribute is absent, id was set to R.id.layout_distribute after the
    // layoutBg step. The message then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

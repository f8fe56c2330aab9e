/*
 * Binds the activity_crop layout, which includes a source image and frame, two MagnifierView
 * instances, a PolygonView, a title, a toolbar and several image controls. Callers get an instance
 * through inflate, which builds the tree, or through bind on a tree already inflated. bind
 * searches thirteen required child ids in a fixed order and creates the binding only when all are
 * present. Every field is public and final, so code holding the binding can reach each view
 * directly but cannot swap one out.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.faxdispose.widget.MagnifierView;
import com.telbelia.faxgo.faxdispose.widget.PolygonView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionFinish;

  @NonNull
  public final ImageButton ibNextStep;

  @NonNull
  public final ImageView imageDisposeEdgeMagnetic;

  @NonNull
  public final ImageView imageDisposeLeftRotate;

  @NonNull
  public final ImageView imageDisposeRightRotate;

  @NonNull
  public final LinearLayout layoutToolBar;

  /**
   * mainMagnifier and standbyMagnifier share a type but come from separate ids, so each field
   * refers to its own view.
   */
  @NonNull
  public final MagnifierView mainMagnifier;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final FrameLayout sourceFrame;

  @NonNull
  public final ImageView sourceImageView;

  @NonNull
  public final MagnifierView standbyMagnifier;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match the call in bind. Several parameters share a type (four ImageView,
   * two TextView, two MagnifierView), so swapping two of them would still compile but bind the
   * wrong view.
   */
  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull TextView actionFinish,
      @NonNull ImageButton ibNextStep, @NonNull ImageView imageDisposeEdgeMagnetic,
      @NonNull ImageView imageDisposeLeftRotate, @NonNull ImageView imageDisposeRightRotate,
      @NonNull LinearLayout layoutToolBar, @NonNull MagnifierView mainMagnifier,
      @NonNull PolygonView polygonView, @NonNull FrameLayout sourceFrame,
      @NonNull ImageView sourceImageView, @NonNull MagnifierView standbyMagnifier,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionFinish = actionFinish;
    this.ibNextStep = ibNextStep;
    this.imageDisposeEdgeMagnetic = imageDisposeEdgeMagnetic;
    this.imageDisposeLeftRotate = imageDisposeLeftRotate;
    this.imageDisposeRightRotate = imageDisposeRightRotate;
    this.layoutToolBar = layoutToolBar;
    this.mainMagnifier = mainMagnifier;
    this.polygonView = polygonView;
    this.sourceFrame = sourceFrame;
    this.sourceImageView = sourceImageView;
    this.standbyMagnifier = standbyMagnifier;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this method keeps control of attaching, while a non-null parent
    // still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names only the
      // first one reached. For instance, with both ib_nextStep and tv_title absent, the message
      // reports ib_nextStep.
      id = R.id.action_finish;
      TextView actionFinish = rootView.findViewById(id);
      if (actionFinish == null) {
        break missingId;
      }

      id = R.id.ib_nextStep;
      ImageButton ibNextStep = rootView.findViewById(id);
      if (ibNextStep == null) {
        break missingId;
      }

      id = R.id.image_dispose_edgeMagnetic;
      ImageView imageDisposeEdgeMagnetic = rootView.findViewById(id);
      if (imageDisposeEdgeMagnetic == null) {
        break missingId;
      }

      id = R.id.image_dispose_leftRotate;
      ImageView imageDisposeLeftRotate = rootView.findViewById(id);
      if (imageDisposeLeftRotate == null) {
        break missingId;
      }

      id = R.id.image_dispose_rightRotate;
      ImageView imageDisposeRightRotate = rootView.findViewById(id);
      if (imageDisposeRightRotate == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      LinearLayout layoutToolBar = rootView.findViewById(id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.mainMagnifier;
      MagnifierView mainMagnifier = rootView.findViewById(id);
      if (mainMagnifier == null) {
        break missingId;
      }

      id = R.id.polygonView;
      PolygonView polygonView = rootView.findViewById(id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.sourceFrame;
      FrameLayout sourceFrame = rootView.findViewById(id);
      if (sourceFrame == null) {
        break missingId;
      }

      id = R.id.sourceImageView;
      ImageView sourceImageView = rootView.findViewById(id);
      if (sourceImageView == null) {
        break missingId;
      }

      id = R.id.standbyMagnifier;
      MagnifierView standbyMagnifier = rootView.findViewById(id);
      if (standbyMagnifier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only the root is cast explicitly. Each child was typed by findViewById's generic return,
      // so a child of the wrong class would already have failed with ClassCastException at its own
      // lookup.
      return new ActivityCropBinding((LinearLayout) rootView, actionFinish, ibNextStep,
          imageDisposeEdgeMagnetic, imageDisposeLeftRotate, imageDisposeRightRotate, layoutToolBar,
          mainMagnifier, polygonView, sourceFrame, sourceImageView, standbyMagnifier, toolbar,
          tvTitle);
    }
    // For example, a layout lacking tv_title yields "Missing required view with ID:
    // com.telbelia.faxgo:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

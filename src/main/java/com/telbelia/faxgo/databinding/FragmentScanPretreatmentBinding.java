/*
 * Gives typed references to the eighteen child views of the fragment_scan_pretreatment layout,
 * including the app's own MagnifierView, PolygonView and ClickImageView widgets. inflate creates
 * the layout detached, optionally adds it to a parent, then calls bind. bind looks up every child
 * by id in a fixed order and constructs the binding only when all of them are found. A missing
 * child ends bind with a NullPointerException naming the first absent id, and a root that is not a
 * LinearLayout ends it with ClassCastException.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.faxdispose.widget.MagnifierView;
import com.telbelia.faxgo.faxdispose.widget.PolygonView;
import com.telbelia.faxgo.ui.widget.ClickImageView;

public final class FragmentScanPretreatmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any widget class at the bottomView id passes bind; only its absence
   * fails it.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final FrameLayout fl;

  /**
   * The six RadioButton fields are each found by their own id; bind never checks that they sit
   * inside radioGroupAdjustPictureToolbar or any other group.
   */
  @NonNull
  public final RadioButton ibDisposeBack;

  @NonNull
  public final RadioButton ibDisposeConfirm;

  @NonNull
  public final RadioButton ibDisposeEdgeMagnetic;

  @NonNull
  public final RadioButton ibDisposeEnhance;

  @NonNull
  public final RadioButton ibDisposeLeftRotate;

  @NonNull
  public final RadioButton ibDisposeRightRotate;

  /**
   * ClickImageView comes from the app's ui.widget package, while MagnifierView and PolygonView
   * come from faxdispose.widget; bind only requires that the view at each id is of that class.
   */
  @NonNull
  public final ClickImageView imageDisposeEdgeMagnetic;

  @NonNull
  public final ClickImageView imageDisposeLeftRotate;

  @NonNull
  public final ClickImageView imageDisposeRightRotate;

  @NonNull
  public final LinearLayout layoutToolBar;

  /**
   * mainMagnifier and standbyMagnifier share the MagnifierView type but have separate ids, so each
   * is looked up and checked on its own.
   */
  @NonNull
  public final MagnifierView mainMagnifier;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final RadioGroup radioGroupAdjustPictureToolbar;

  @NonNull
  public final FrameLayout sourceFrame;

  @NonNull
  public final ImageView sourceImageView;

  @NonNull
  public final MagnifierView standbyMagnifier;

  /**
   * Private; only bind calls it, after all eighteen lookups have returned views, which is what
   * keeps every field non-null.
   */
  private FragmentScanPretreatmentBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomView, @NonNull FrameLayout fl, @NonNull RadioButton ibDisposeBack,
      @NonNull RadioButton ibDisposeConfirm, @NonNull RadioButton ibDisposeEdgeMagnetic,
      @NonNull RadioButton ibDisposeEnhance, @NonNull RadioButton ibDisposeLeftRotate,
      @NonNull RadioButton ibDisposeRightRotate,
      @NonNull ClickImageView imageDisposeEdgeMagnetic,
      @NonNull ClickImageView imageDisposeLeftRotate,
      @NonNull ClickImageView imageDisposeRightRotate, @NonNull LinearLayout layoutToolBar,
      @NonNull MagnifierView mainMagnifier, @NonNull PolygonView polygonView,
      @NonNull RadioGroup radioGroupAdjustPictureToolbar, @NonNull FrameLayout sourceFrame,
      @NonNull ImageView sourceImageView, @NonNull MagnifierView standbyMagnifier) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.fl = fl;
    this.ibDisposeBack = ibDisposeBack;
    this.ibDisposeConfirm = ibDisposeConfirm;
    this.ibDisposeEdgeMagnetic = ibDisposeEdgeMagnetic;
    this.ibDisposeEnhance = ibDisposeEnhance;
    this.ibDisposeLeftRotate = ibDisposeLeftRotate;
    this.ibDisposeRightRotate = ibDisposeRightRotate;
    this.imageDisposeEdgeMagnetic = imageDisposeEdgeMagnetic;
    this.imageDisposeLeftRotate = imageDisposeLeftRotate;
    this.imageDisposeRightRotate = imageDisposeRightRotate;
    this.layoutToolBar = layoutToolBar;
    this.mainMagnifier = mainMagnifier;
    this.polygonView = polygonView;
    this.radioGroupAdjustPictureToolbar = radioGroupAdjustPictureToolbar;
    this.sourceFrame = sourceFrame;
    this.sourceImageView = sourceImageView;
    this.standbyMagnifier = standbyMagnifier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPretreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root, without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPretreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the separate addView keeps the return value the layout root, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan_pretreatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanPretreatmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block either returns the binding or is left by a break with id holding the failed
    // lookup's id. With bottomView present and fl absent, for example, id equals R.id.fl when
    // control reaches the message code.
    missingId: {
      id = R.id.bottomView;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fl;
      // For typed lookups the generic findViewById result is cast at assignment, so a view of the
      // wrong class at an id throws ClassCastException here instead of reaching the null check.
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.ib_dispose_back;
      RadioButton ibDisposeBack = rootView.findViewById(id);
      if (ibDisposeBack == null) {
        break missingId;
      }

      id = R.id.ib_dispose_confirm;
      RadioButton ibDisposeConfirm = rootView.findViewById(id);
      if (ibDisposeConfirm == null) {
        break missingId;
      }

      id = R.id.ib_dispose_edgeMagnetic;
      RadioButton ibDisposeEdgeMagnetic = rootView.findViewById(id);
      if (ibDisposeEdgeMagnetic == null) {
        break missingId;
      }

      id = R.id.ib_dispose_enhance;
      RadioButton ibDisposeEnhance = rootView.findViewById(id);
      if (ibDisposeEnhance == null) {
        break missingId;
      }

      id = R.id.ib_dispose_leftRotate;
      RadioButton ibDisposeLeftRotate = rootView.findViewById(id);
      if (ibDisposeLeftRotate == null) {
        break missingId;
      }

      id = R.id.ib_dispose_rightRotate;
      RadioButton ibDisposeRightRotate = rootView.findViewById(id);
      if (ibDisposeRightRotate == null) {
        break missingId;
      }

      id = R.id.image_dispose_edgeMagnetic;
      ClickImageView imageDisposeEdgeMagnetic = rootView.findViewById(id);
      if (imageDisposeEdgeMagnetic == null) {
        break missingId;
      }

      id = R.id.image_dispose_leftRotate;
      ClickImageView imageDisposeLeftRotate = rootView.findViewById(id);
      if (imageDisposeLeftRotate == null) {
        break missingId;
      }

      id = R.id.image_dispose_rightRotate;
      ClickImageView imageDisposeRightRotate = rootView.findViewById(id);
      if (imageDisposeRightRotate == null) {
        break missingId;
      }

      // layout_tool_bar and ib_dispose_back also appear in fragment_scan_result, but findViewById
      // searches only this root's hierarchy, so the shared ids cause no clash between the two
      // bindings.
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

      id = R.id.radio_group_adjust_picture_toolbar;
      RadioGroup radioGroupAdjustPictureToolbar = rootView.findViewById(id);
      if (radioGroupAdjustPictureToolbar == null) {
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

      // Casting the root here is where a non-LinearLayout root fails, after all children were
      // already found.
      return new FragmentScanPretreatmentBinding((LinearLayout) rootView, bottomView, fl,
          ibDisposeBack, ibDisposeConfirm, ibDisposeEdgeMagnetic, ibDisposeEnhance,
          ibDisposeLeftRotate, ibDisposeRightRotate, imageDisposeEdgeMagnetic,
          imageDisposeLeftRotate, imageDisposeRightRotate, layoutToolBar, mainMagnifier,
          polygonView, radioGroupAdjustPictureToolbar, sourceFrame, sourceImageView,
          standbyMagnifier);
    }
    // getResourceName gives the id as a package:type/entry string, such as one ending in
    // id/polygonView when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

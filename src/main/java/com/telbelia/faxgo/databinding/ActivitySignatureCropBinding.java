/*
 * Wraps the activity_signature_crop layout, holding a CropImageView plus the radio buttons, images
 * and texts around it as final fields. inflate creates the view tree and delegates to bind, which
 * fetches all seventeen child views by ID in a fixed order before calling the private constructor.
 * If any view is absent, bind throws at the first gap, naming that view's resource, and no binding
 * is built. Once a binding exists, every field points at a view inside the tree returned by
 * getRoot.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivitySignatureCropBinding implements ViewBinding {
  /**
   * The layout root. bind casts the incoming view to LinearLayout, so binding a view of a
   * different type throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null. Each one is assigned exactly once from the
   * matching bind lookup, so its value cannot change for the life of this binding.
   */
  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final RadioGroup fragmentAdjustRadiogroup;

  @NonNull
  public final ImageView imageCropGridLines;

  @NonNull
  public final ImageView imageCropZoom;

  @NonNull
  public final ImageView imageRorate;

  @NonNull
  public final ImageView imageSwitchOver;

  @NonNull
  public final ImageView ivAutoImage;

  @NonNull
  public final RadioButton rbGridlines;

  @NonNull
  public final RadioButton rbRotate;

  @NonNull
  public final RadioButton rbShapeSwitch;

  @NonNull
  public final RadioButton rbZoom;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvModeSwitch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, either directly or through inflate. The arguments
   * arrive in the same order as the lookups in bind and are stored unchanged.
   */
  private ActivitySignatureCropBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull TextView btOk, @NonNull CropImageView cropImageView,
      @NonNull RadioGroup fragmentAdjustRadiogroup, @NonNull ImageView imageCropGridLines,
      @NonNull ImageView imageCropZoom, @NonNull ImageView imageRorate,
      @NonNull ImageView imageSwitchOver, @NonNull ImageView ivAutoImage,
      @NonNull RadioButton rbGridlines, @NonNull RadioButton rbRotate,
      @NonNull RadioButton rbShapeSwitch, @NonNull RadioButton rbZoom,
      @NonNull TextView stockName, @NonNull Toolbar toolbar, @NonNull TextView tvModeSwitch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btOk = btOk;
    this.cropImageView = cropImageView;
    this.fragmentAdjustRadiogroup = fragmentAdjustRadiogroup;
    this.imageCropGridLines = imageCropGridLines;
    this.imageCropZoom = imageCropZoom;
    this.imageRorate = imageRorate;
    this.imageSwitchOver = imageSwitchOver;
    this.ivAutoImage = ivAutoImage;
    this.rbGridlines = rbGridlines;
    this.rbRotate = rbRotate;
    this.rbShapeSwitch = rbShapeSwitch;
    this.rbZoom = rbZoom;
    this.stockName = stockName;
    this.toolbar = toolbar;
    this.tvModeSwitch = tvModeSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflated root, not the parent, is what comes back and goes to bind.
    // The parent still shapes the root's layout parameters, and attaching is done separately
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signature_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureCropBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so when a lookup returns null and breaks out of this
    // block, id names exactly the view that was absent. findViewById searches rootView and its
    // descendants, and assigning the result to a typed variable throws ClassCastException if the
    // view has a different class.
    missingId: {
      id = R.id.bottomBar;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      TextView btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.fragment_adjust_radiogroup;
      RadioGroup fragmentAdjustRadiogroup = rootView.findViewById(id);
      if (fragmentAdjustRadiogroup == null) {
        break missingId;
      }

      id = R.id.image_crop_grid_lines;
      ImageView imageCropGridLines = rootView.findViewById(id);
      if (imageCropGridLines == null) {
        break missingId;
      }

      id = R.id.image_crop_zoom;
      ImageView imageCropZoom = rootView.findViewById(id);
      if (imageCropZoom == null) {
        break missingId;
      }

      id = R.id.image_rorate;
      ImageView imageRorate = rootView.findViewById(id);
      if (imageRorate == null) {
        break missingId;
      }

      id = R.id.image_switch_over;
      ImageView imageSwitchOver = rootView.findViewById(id);
      if (imageSwitchOver == null) {
        break missingId;
      }

      id = R.id.iv_autoImage;
      ImageView ivAutoImage = rootView.findViewById(id);
      if (ivAutoImage == null) {
        break missingId;
      }

      id = R.id.rb_gridlines;
      RadioButton rbGridlines = rootView.findViewById(id);
      if (rbGridlines == null) {
        break missingId;
      }

      id = R.id.rb_rotate;
      RadioButton rbRotate = rootView.findViewById(id);
      if (rbRotate == null) {
        break missingId;
      }

      id = R.id.rb_shapeSwitch;
      RadioButton rbShapeSwitch = rootView.findViewById(id);
      if (rbShapeSwitch == null) {
        break missingId;
      }

      id = R.id.rb_zoom;
      RadioButton rbZoom = rootView.findViewById(id);
      if (rbZoom == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_modeSwitch;
      TextView tvModeSwitch = rootView.findViewById(id);
      if (tvModeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view, which is what lets every
      // constructor parameter be non-null.
      return new ActivitySignatureCropBinding((LinearLayout) rootView, bottomBar, btOk,
          cropImageView, fragmentAdjustRadiogroup, imageCropGridLines, imageCropZoom, imageRorate,
          imageSwitchOver, ivAutoImage, rbGridlines, rbRotate, rbShapeSwitch, rbZoom, stockName,
          toolbar, tvModeSwitch, tvTitle);
    }
    // Only a break from the labeled block reaches this point. For example, with rb_zoom absent,
    // the lookups through rb_shapeSwitch succeed, id is R.id.rb_zoom, and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

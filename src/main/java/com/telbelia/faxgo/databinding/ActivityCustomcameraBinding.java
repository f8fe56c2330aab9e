/*
 * Binds the activity_customcamera layout, whose root is a FrameLayout. The views found under
 * camera_settings and layout_bottomBar are handed to their own binding classes, so this binding
 * exposes them as nested bindings rather than as plain views. Either inflate overload inflates the
 * tree and calls bind. bind needs every listed id present and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.customcamera.widget.CameraContainer;
import com.telbelia.faxgo.customcamera.widget.GradienterView;
import com.telbelia.faxgo.customcamera.widget.RectOnCamera;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityCustomcameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarCustomcameraSettingsBinding cameraSettings;

  @NonNull
  public final CameraContainer container;

  @NonNull
  public final FrameLayout flCameraContent;

  @NonNull
  public final FrameLayout flSelectedBar;

  @NonNull
  public final GradienterView gradienterView;

  @NonNull
  public final BarCustomcameraBottomKeyBinding layoutBottomBar;

  @NonNull
  public final RectOnCamera rectOnCamera;

  @NonNull
  public final SlidingTabLayout tl6;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCustomcameraBinding(@NonNull FrameLayout rootView,
      @NonNull BarCustomcameraSettingsBinding cameraSettings, @NonNull CameraContainer container,
      @NonNull FrameLayout flCameraContent, @NonNull FrameLayout flSelectedBar,
      @NonNull GradienterView gradienterView, @NonNull BarCustomcameraBottomKeyBinding layoutBottomBar,
      @NonNull RectOnCamera rectOnCamera, @NonNull SlidingTabLayout tl6,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cameraSettings = cameraSettings;
    this.container = container;
    this.flCameraContent = flCameraContent;
    this.flSelectedBar = flSelectedBar;
    this.gradienterView = gradienterView;
    this.layoutBottomBar = layoutBottomBar;
    this.rectOnCamera = rectOnCamera;
    this.tl6 = tl6;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomcameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomcameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the branch below decides; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_customcamera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomcameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.camera_settings;
      // Looked up as a plain View because this block only checks that it is present. What the
      // subtree itself must contain is decided by BarCustomcameraSettingsBinding.bind, called
      // next.
      View cameraSettings = rootView.findViewById(id);
      if (cameraSettings == null) {
        break missingId;
      }
      BarCustomcameraSettingsBinding binding_cameraSettings = BarCustomcameraSettingsBinding.bind(cameraSettings);

      id = R.id.container;
      CameraContainer container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // flCameraContent is the root itself, not a looked-up child, so it needs no null check and
      // is the same object that getRoot returns. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout flCameraContent = (FrameLayout) rootView;

      id = R.id.fl_selectedBar;
      FrameLayout flSelectedBar = rootView.findViewById(id);
      if (flSelectedBar == null) {
        break missingId;
      }

      id = R.id.gradienterView;
      GradienterView gradienterView = rootView.findViewById(id);
      if (gradienterView == null) {
        break missingId;
      }

      id = R.id.layout_bottomBar;
      // Same pattern as camera_settings: a presence check here, then the nested binding resolves
      // the views inside it.
      View layoutBottomBar = rootView.findViewById(id);
      if (layoutBottomBar == null) {
        break missingId;
      }
      BarCustomcameraBottomKeyBinding binding_layoutBottomBar = BarCustomcameraBottomKeyBinding.bind(layoutBottomBar);

      id = R.id.rectOnCamera;
      RectOnCamera rectOnCamera = rootView.findViewById(id);
      if (rectOnCamera == null) {
        break missingId;
      }

      id = R.id.tl_6;
      SlidingTabLayout tl6 = rootView.findViewById(id);
      if (tl6 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed both as the root and as flCameraContent.
      return new ActivityCustomcameraBinding((FrameLayout) rootView, binding_cameraSettings,
          container, flCameraContent, flSelectedBar, gradienterView, binding_layoutBottomBar,
          rectOnCamera, tl6, viewPager);
    }
    // Reached only through a break, so id is one of the eight looked-up ids and never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

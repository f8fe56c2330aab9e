/*
 * Wraps the bar_customcamera_settings layout: a LinearLayout root holding a RadioGroup and four
 * RadioButtons. inflate and bind share one path. bind resolves each child by id in a fixed order
 * and fails fast with a NullPointerException that names the first missing one. The root is also
 * stored a second time as layoutCameraSettings.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class BarCustomcameraSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton flashlight;

  /**
   * Found independently of the buttons; bind does not check that the buttons sit inside this
   * group, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RadioGroup fragmentAdjustRadiogroup;

  @NonNull
  public final RadioButton gradienter;

  @NonNull
  public final RadioButton gridlines;

  /**
   * Same object as rootView, produced by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout layoutCameraSettings;

  @NonNull
  public final RadioButton shuttersound;

  private BarCustomcameraSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton flashlight, @NonNull RadioGroup fragmentAdjustRadiogroup,
      @NonNull RadioButton gradienter, @NonNull RadioButton gridlines,
      @NonNull LinearLayout layoutCameraSettings, @NonNull RadioButton shuttersound) {
    this.rootView = rootView;
    this.flashlight = flashlight;
    this.fragmentAdjustRadiogroup = fragmentAdjustRadiogroup;
    this.gradienter = gradienter;
    this.gridlines = gridlines;
    this.layoutCameraSettings = layoutCameraSettings;
    this.shuttersound = shuttersound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarCustomcameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarCustomcameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's root, which bind needs; parent only
    // supplies layout params unless attachToParent triggers the manual addView.
    View root = inflater.inflate(R.layout.bar_customcamera_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarCustomcameraSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      RadioButton flashlight = rootView.findViewById(R.id.flashlight);
      if (flashlight == null) {
        id = R.id.flashlight;
        break missingId;
      }

      RadioGroup fragmentAdjustRadiogroup = rootView.findViewById(R.id.fragment_adjust_radiogroup);
      if (fragmentAdjustRadiogroup == null) {
        id = R.id.fragment_adjust_radiogroup;
        break missingId;
      }

      RadioButton gradienter = rootView.findViewById(R.id.gradienter);
      if (gradienter == null) {
        id = R.id.gradienter;
        break missingId;
      }

      RadioButton gridlines = rootView.findViewById(R.id.gridlines);
      if (gridlines == null) {
        id = R.id.gridlines;
        break missingId;
      }

      // The cast runs before shuttersound is looked up, so a root that is not a LinearLayout
      // throws ClassCastException even when shuttersound is missing.
      LinearLayout layoutCameraSettings = (LinearLayout) rootView;

      RadioButton shuttersound = rootView.findViewById(R.id.shuttersound);
      if (shuttersound == null) {
        id = R.id.shuttersound;
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new BarCustomcameraSettingsBinding((LinearLayout) rootView, flashlight,
          fragmentAdjustRadiogroup, gradienter, gridlines, layoutCameraSettings, shuttersound);
    }
    // Example: with gridlines and shuttersound both absent, the gridlines check breaks first and
    // the message names gridlines.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

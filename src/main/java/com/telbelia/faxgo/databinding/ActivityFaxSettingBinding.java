/*
 * Binds the activity_fax_setting layout: a root LinearLayout holding a container frame, an apply
 * icon and the toolbar. inflate builds the tree and calls bind. bind verifies the three ids in
 * order and creates the binding only if all exist. Otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;

public final class ActivityFaxSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerFaxSetting;

  @NonNull
  public final ClickImageView imageApply;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind once all three views are known to be non-null.
   */
  private ActivityFaxSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFaxSetting, @NonNull ClickImageView imageApply,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerFaxSetting = containerFaxSetting;
    this.imageApply = imageApply;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaxSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaxSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here. Attachment is manual, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_fax_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaxSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_fax_setting;
      FrameLayout containerFaxSetting = rootView.findViewById(id);
      if (containerFaxSetting == null) {
        break missingId;
      }

      // Checked after container_fax_setting, so if both are absent, the container's id is the one
      // reported.
      id = R.id.image_apply;
      ClickImageView imageApply = rootView.findViewById(id);
      if (imageApply == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFaxSettingBinding((LinearLayout) rootView, containerFaxSetting,
          imageApply, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

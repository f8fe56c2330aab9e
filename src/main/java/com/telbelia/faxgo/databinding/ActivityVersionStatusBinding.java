/*
 * Binds the activity_version_status layout to final fields under a LinearLayout root. The fields
 * are one ClickImageView, one NestedScrollView, twelve TextViews and a Toolbar. inflate builds the
 * tree from the layout and hands it to bind, which resolves all fifteen children by id before
 * calling the private constructor. If any id is missing, no binding is made and an exception names
 * the first one absent, so each public field is non-null once an instance exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;

public final class ActivityVersionStatusBinding implements ViewBinding {
  /**
   * The bound tree's root, handed out only by getRoot as its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView imageRefresh;

  @NonNull
  public final NestedScrollView loadScrollView;

  @NonNull
  public final TextView textAvailableStorage;

  @NonNull
  public final TextView textBiosVersion;

  @NonNull
  public final TextView textBuildTime;

  @NonNull
  public final TextView textCallerId;

  @NonNull
  public final TextView textFirmware;

  @NonNull
  public final TextView textHardwareVersion;

  @NonNull
  public final TextView textLineStatus;

  @NonNull
  public final TextView textOsVersion;

  @NonNull
  public final TextView textSoftwareVersion;

  @NonNull
  public final TextView textTotalStorage;

  @NonNull
  public final TextView textTrial;

  @NonNull
  public final TextView textUserLic;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, reachable only from bind after every lookup has succeeded, so no argument can be null
   * here.
   */
  private ActivityVersionStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView imageRefresh, @NonNull NestedScrollView loadScrollView,
      @NonNull TextView textAvailableStorage, @NonNull TextView textBiosVersion,
      @NonNull TextView textBuildTime, @NonNull TextView textCallerId,
      @NonNull TextView textFirmware, @NonNull TextView textHardwareVersion,
      @NonNull TextView textLineStatus, @NonNull TextView textOsVersion,
      @NonNull TextView textSoftwareVersion, @NonNull TextView textTotalStorage,
      @NonNull TextView textTrial, @NonNull TextView textUserLic, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageRefresh = imageRefresh;
    this.loadScrollView = loadScrollView;
    this.textAvailableStorage = textAvailableStorage;
    this.textBiosVersion = textBiosVersion;
    this.textBuildTime = textBuildTime;
    this.textCallerId = textCallerId;
    this.textFirmware = textFirmware;
    this.textHardwareVersion = textHardwareVersion;
    this.textLineStatus = textLineStatus;
    this.textOsVersion = textOsVersion;
    this.textSoftwareVersion = textSoftwareVersion;
    this.textTotalStorage = textTotalStorage;
    this.textTrial = textTrial;
    this.textUserLic = textUserLic;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same instance that bind received and cast, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityVersionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; with false the inflater returns the layout root itself,
    // which bind needs, and the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_version_status, parent, false);
    // A true flag with a null parent reaches addView on null, so a parent must accompany true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers the root and every descendant, so a tree inflated by other code with the
   * same ids binds the same way.
   */
  @NonNull
  public static ActivityVersionStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Ids are checked from image_refresh through toolbar in this order. If image_refresh and
      // text_trial are both missing, image_refresh is the one reported.
      id = R.id.image_refresh;
      ClickImageView imageRefresh = rootView.findViewById(id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.load_scroll_view;
      NestedScrollView loadScrollView = rootView.findViewById(id);
      if (loadScrollView == null) {
        break missingId;
      }

      id = R.id.text_available_storage;
      TextView textAvailableStorage = rootView.findViewById(id);
      if (textAvailableStorage == null) {
        break missingId;
      }

      // Several ids here, such as text_biosVersion, mix underscores and camel case; each must
      // match the layout's id exactly, or the lookup returns null and the call throws.
      id = R.id.text_biosVersion;
      TextView textBiosVersion = rootView.findViewById(id);
      if (textBiosVersion == null) {
        break missingId;
      }

      id = R.id.text_build_time;
      TextView textBuildTime = rootView.findViewById(id);
      if (textBuildTime == null) {
        break missingId;
      }

      id = R.id.text_caller_id;
      TextView textCallerId = rootView.findViewById(id);
      if (textCallerId == null) {
        break missingId;
      }

      id = R.id.text_firmware;
      TextView textFirmware = rootView.findViewById(id);
      if (textFirmware == null) {
        break missingId;
      }

      id = R.id.text_hardwareVersion;
      TextView textHardwareVersion = rootView.findViewById(id);
      if (textHardwareVersion == null) {
        break missingId;
      }

      id = R.id.text_line_status;
      TextView textLineStatus = rootView.findViewById(id);
      if (textLineStatus == null) {
        break missingId;
      }

      id = R.id.text_osVersion;
      TextView textOsVersion = rootView.findViewById(id);
      if (textOsVersion == null) {
        break missingId;
      }

      id = R.id.text_softwareVersion;
      TextView textSoftwareVersion = rootView.findViewById(id);
      if (textSoftwareVersion == null) {
        break missingId;
      }

      id = R.id.text_total_storage;
      TextView textTotalStorage = rootView.findViewById(id);
      if (textTotalStorage == null) {
        break missingId;
      }

      id = R.id.text_trial;
      TextView textTrial = rootView.findViewById(id);
      if (textTrial == null) {
        break missingId;
      }

      id = R.id.text_user_lic;
      TextView textUserLic = rootView.findViewById(id);
      if (textUserLic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // after all fifteen children were found.
      return new ActivityVersionStatusBinding((LinearLayout) rootView, imageRefresh,
          loadScrollView, textAvailableStorage, textBiosVersion, textBuildTime, textCallerId,
          textFirmware, textHardwareVersion, textLineStatus, textOsVersion, textSoftwareVersion,
          textTotalStorage, textTrial, textUserLic, toolbar);
    }
    // Only a break reaches here, so id still holds the failed lookup's value; getResourceName
    // expands it to the package:type/entry form placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

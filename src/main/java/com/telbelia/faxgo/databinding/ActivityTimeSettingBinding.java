/*
 * Binds the views of the activity_time_setting layout to final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout and hands
 * it to bind. bind can also be called on a tree inflated elsewhere. It finds eleven child views by
 * id under a LinearLayout root and passes them, with the root, to the private constructor. Each
 * field is set once there and never reassigned, and a missing id stops construction with an
 * exception naming that resource.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.telbelia.faxgo.ui.widget.SwitchView;

public final class ActivityTimeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAutoRefresh;

  @NonNull
  public final ClickImageView imageApply;

  @NonNull
  public final RelativeLayout layoutFskTimeSync;

  @NonNull
  public final RelativeLayout layoutTimeSetting;

  @NonNull
  public final RelativeLayout layoutTimezone;

  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final SwitchView switchFskTimeSync;

  @NonNull
  public final TextView textFskTimeStatus;

  @NonNull
  public final TextView textTimeNow;

  @NonNull
  public final TextView textTimeZone;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityTimeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkAutoRefresh, @NonNull ClickImageView imageApply,
      @NonNull RelativeLayout layoutFskTimeSync, @NonNull RelativeLayout layoutTimeSetting,
      @NonNull RelativeLayout layoutTimezone, @NonNull LinearLayout loadLayout,
      @NonNull SwitchView switchFskTimeSync, @NonNull TextView textFskTimeStatus,
      @NonNull TextView textTimeNow, @NonNull TextView textTimeZone, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkAutoRefresh = checkAutoRefresh;
    this.imageApply = imageApply;
    this.layoutFskTimeSync = layoutFskTimeSync;
    this.layoutTimeSetting = layoutTimeSetting;
    this.layoutTimezone = layoutTimezone;
    this.loadLayout = loadLayout;
    this.switchFskTimeSync = switchFskTimeSync;
    this.textFskTimeStatus = textFskTimeStatus;
    this.textTimeNow = textTimeNow;
    this.textTimeZone = textTimeZone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view given to bind, so repeated calls hand back the same LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root takes no layout params from a
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only
    // supplies layout params for the root, so the call returns the layout's own root rather than
    // the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_time_setting, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so any tree containing these ids can
   * be bound, not just one made by inflate here.
   */
  @NonNull
  public static ActivityTimeSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both image_apply and toolbar were
      // absent, id would still hold image_apply when the block is left.
      id = R.id.check_auto_refresh;
      CheckBox checkAutoRefresh = rootView.findViewById(id);
      if (checkAutoRefresh == null) {
        break missingId;
      }

      id = R.id.image_apply;
      ClickImageView imageApply = rootView.findViewById(id);
      if (imageApply == null) {
        break missingId;
      }

      id = R.id.layout_fsk_time_sync;
      RelativeLayout layoutFskTimeSync = rootView.findViewById(id);
      if (layoutFskTimeSync == null) {
        break missingId;
      }

      id = R.id.layout_time_setting;
      RelativeLayout layoutTimeSetting = rootView.findViewById(id);
      if (layoutTimeSetting == null) {
        break missingId;
      }

      id = R.id.layout_timezone;
      RelativeLayout layoutTimezone = rootView.findViewById(id);
      if (layoutTimezone == null) {
        break missingId;
      }

      id = R.id.load_layout;
      LinearLayout loadLayout = rootView.findViewById(id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.switch_fsk_time_sync;
      SwitchView switchFskTimeSync = rootView.findViewById(id);
      if (switchFskTimeSync == null) {
        break missingId;
      }

      id = R.id.text_fsk_time_status;
      TextView textFskTimeStatus = rootView.findViewById(id);
      if (textFskTimeStatus == null) {
        break missingId;
      }

      id = R.id.text_time_now;
      TextView textTimeNow = rootView.findViewById(id);
      if (textTimeNow == null) {
        break missingId;
      }

      id = R.id.text_time_zone;
      TextView textTimeZone = rootView.findViewById(id);
      if (textTimeZone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ActivityTimeSettingBinding((LinearLayout) rootView, checkAutoRefresh, imageApply,
          layoutFskTimeSync, layoutTimeSetting, layoutTimezone, loadLayout, switchFskTimeSync,
          textFskTimeStatus, textTimeNow, textTimeZone, toolbar);
    }
    // Reached only through a break, so id holds the first id findViewById could not resolve;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the device list layout: inflate builds the view tree, and bind looks up the
 * bind-device area, the RecyclerView, the add-device text and the toolbar by ID before calling the
 * private constructor. The root, cast to RelativeLayout, serves both as getRoot() and as
 * activityDeviceList. A missing view ends in a NullPointerException naming it, so a binding never
 * has an unset field.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout activityDeviceList;

  @NonNull
  public final RelativeLayout layoutBindDevice;

  @NonNull
  public final RecyclerView listMyDevice;

  @NonNull
  public final TextView textAddDevice;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDeviceList, @NonNull RelativeLayout layoutBindDevice,
      @NonNull RecyclerView listMyDevice, @NonNull TextView textAddDevice,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityDeviceList = activityDeviceList;
    this.layoutBindDevice = layoutBindDevice;
    this.listMyDevice = listMyDevice;
    this.textAddDevice = textAddDevice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root its layout params while
    // keeping the root as the return value; the addView below then attaches it when asked, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its ID held in id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // before any ID is searched.
      RelativeLayout activityDeviceList = (RelativeLayout) rootView;

      id = R.id.layout_bind_device;
      RelativeLayout layoutBindDevice = rootView.findViewById(id);
      if (layoutBindDevice == null) {
        break missingId;
      }

      id = R.id.list_my_device;
      RecyclerView listMyDevice = rootView.findViewById(id);
      if (listMyDevice == null) {
        break missingId;
      }

      id = R.id.text_add_device;
      TextView textAddDevice = rootView.findViewById(id);
      if (textAddDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all four lookups found their views.
      return new ActivityDeviceListBinding((RelativeLayout) rootView, activityDeviceList,
          layoutBindDevice, listMyDevice, textAddDevice, toolbar);
    }
    // Reports the first absent view by resource name, for example "com.telbelia.faxgo:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a device row whose LinearLayout root holds an ImageView and a TextView, and exposes the
 * root a second time as layoutMainDevice. Callers inflate through either overload or pass an
 * existing view to bind. bind checks image_connect_status, takes the root for layoutMainDevice,
 * then checks text_serverName. It throws with the first missing id.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemMainDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageConnectStatus;

  /**
   * Set to the root view itself in bind, so it and getRoot refer to one object.
   */
  @NonNull
  public final LinearLayout layoutMainDevice;

  @NonNull
  public final TextView textServerName;

  private ItemMainDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageConnectStatus, @NonNull LinearLayout layoutMainDevice,
      @NonNull TextView textServerName) {
    this.rootView = rootView;
    this.imageConnectStatus = imageConnectStatus;
    this.layoutMainDevice = layoutMainDevice;
    this.textServerName = textServerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false returns the row root; a true attachToParent then adds it by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If this lookup fails, text_serverName is never searched and the error names
      // image_connect_status.
      ImageView imageConnectStatus = rootView.findViewById(R.id.image_connect_status);
      if (imageConnectStatus == null) {
        id = R.id.image_connect_status;
        break missingId;
      }

      // The root is taken directly, with no lookup, and cast to LinearLayout; a different root
      // type throws ClassCastException before text_serverName is checked.
      LinearLayout layoutMainDevice = (LinearLayout) rootView;

      TextView textServerName = rootView.findViewById(R.id.text_serverName);
      if (textServerName == null) {
        id = R.id.text_serverName;
        break missingId;
      }

      // ItemHistoryServerBinding also looks up text_serverName, but only within its own root.
      return new ItemMainDeviceBinding((LinearLayout) rootView, imageConnectStatus,
          layoutMainDevice, textServerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException that carries the resource name rather than the
    // numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

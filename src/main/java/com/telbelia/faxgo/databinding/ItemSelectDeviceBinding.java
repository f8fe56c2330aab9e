/*
 * Binds the item_select_device layout, keeping its LinearLayout root and three TextViews found
 * under text_device_name, text_line_status and text_recommend. inflate creates the views and
 * passes the root to bind. bind finds the three ids in that order and only then calls the private
 * constructor, so no field in a returned binding is ever null.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemSelectDeviceBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a LinearLayout; bind performs the cast, so a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textLineStatus;

  @NonNull
  public final TextView textRecommend;

  private ItemSelectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDeviceName, @NonNull TextView textLineStatus,
      @NonNull TextView textRecommend) {
    this.rootView = rootView;
    this.textDeviceName = textDeviceName;
    this.textLineStatus = textLineStatus;
    this.textRecommend = textRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching afterwards keeps the return value the
    // item root that bind expects.
    View root = inflater.inflate(R.layout.item_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeviceBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    // Example: a layout with text_device_name but no text_line_status breaks at the second lookup,
    // text_recommend is never searched, and the message names text_line_status.
    missingId: {
      id = R.id.text_device_name;
      TextView textDeviceName = (TextView) rootView.findViewById(id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_line_status;
      TextView textLineStatus = (TextView) rootView.findViewById(id);
      if (textLineStatus == null) {
        break missingId;
      }

      id = R.id.text_recommend;
      TextView textRecommend = (TextView) rootView.findViewById(id);
      if (textRecommend == null) {
        break missingId;
      }

      return new ItemSelectDeviceBinding((LinearLayout) rootView, textDeviceName, textLineStatus,
          textRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_auto_search_server layout, exposing its root RelativeLayout, six child views
 * and a nested binding for the view under layout_device_undiscovered_reminder. Inflation always
 * routes through bind, which resolves each child by ID in a fixed order and stops at the first one
 * missing. The nested binding is built from that child view, so its own children are reached
 * through that object rather than as fields here.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.device.widget.IOSLoadingView;

public final class FragmentAutoSearchServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionShowBuySelect;

  @NonNull
  public final RelativeLayout layoutBuyDevice;

  /**
   * Holds a separate binding object rather than a view, built in bind from the view found under
   * layout_device_undiscovered_reminder.
   */
  @NonNull
  public final LayoutDeviceUndiscoveredReminderBinding layoutDeviceUndiscoveredReminder;

  @NonNull
  public final RecyclerView listSearchServer;

  @NonNull
  public final IOSLoadingView loadingView;

  @NonNull
  public final TextView textBuyDevice;

  @NonNull
  public final LinearLayout textSelectDevice;

  private FragmentAutoSearchServerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionShowBuySelect, @NonNull RelativeLayout layoutBuyDevice,
      @NonNull LayoutDeviceUndiscoveredReminderBinding layoutDeviceUndiscoveredReminder,
      @NonNull RecyclerView listSearchServer, @NonNull IOSLoadingView loadingView,
      @NonNull TextView textBuyDevice, @NonNull LinearLayout textSelectDevice) {
    this.rootView = rootView;
    this.actionShowBuySelect = actionShowBuySelect;
    this.layoutBuyDevice = layoutBuyDevice;
    this.layoutDeviceUndiscoveredReminder = layoutDeviceUndiscoveredReminder;
    this.listSearchServer = listSearchServer;
    this.loadingView = loadingView;
    this.textBuyDevice = textBuyDevice;
    this.textSelectDevice = textSelectDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSearchServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSearchServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get layout params from the parent without
    // being added, and addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auto_search_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSearchServerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Checks run in declaration order, so the reported ID is the earliest missing one: if both
    // layout_buy_device and loading_view are absent, id still holds layout_buy_device when the
    // block is left and the message names that one.
    missingId: {
      id = R.id.action_show_buy_select;
      LinearLayout actionShowBuySelect = rootView.findViewById(id);
      if (actionShowBuySelect == null) {
        break missingId;
      }

      id = R.id.layout_buy_device;
      RelativeLayout layoutBuyDevice = rootView.findViewById(id);
      if (layoutBuyDevice == null) {
        break missingId;
      }

      id = R.id.layout_device_undiscovered_reminder;
      View layoutDeviceUndiscoveredReminder = rootView.findViewById(id);
      if (layoutDeviceUndiscoveredReminder == null) {
        break missingId;
      }
      // The nested bind runs before list_search_server and the later views are looked up, so an
      // exception it throws surfaces ahead of any check below.
      LayoutDeviceUndiscoveredReminderBinding binding_layoutDeviceUndiscoveredReminder = LayoutDeviceUndiscoveredReminderBinding.bind(layoutDeviceUndiscoveredReminder);

      id = R.id.list_search_server;
      RecyclerView listSearchServer = rootView.findViewById(id);
      if (listSearchServer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      IOSLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_buy_device;
      TextView textBuyDevice = rootView.findViewById(id);
      if (textBuyDevice == null) {
        break missingId;
      }

      id = R.id.text_select_device;
      LinearLayout textSelectDevice = rootView.findViewById(id);
      if (textSelectDevice == null) {
        break missingId;
      }

      // The cast means the layout root must be a RelativeLayout, and any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentAutoSearchServerBinding((RelativeLayout) rootView, actionShowBuySelect,
          layoutBuyDevice, binding_layoutDeviceUndiscoveredReminder, listSearchServer, loadingView,
          textBuyDevice, textSelectDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

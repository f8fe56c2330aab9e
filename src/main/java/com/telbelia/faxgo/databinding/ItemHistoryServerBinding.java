/*
 * Binds a RelativeLayout item that holds four TextViews, and exposes the root a second time under
 * its own field. Both inflate overloads end in bind. bind looks up the four text views in
 * declaration order, takes the root for linearLayout without a lookup, and throws with the first
 * id that is missing. Any binding it returns has all six references non-null.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemHistoryServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionAddDevice;

  /**
   * Despite its name, this holds a RelativeLayout: bind assigns the root view itself here, so it
   * is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextView textProductID;

  @NonNull
  public final TextView textServerID;

  @NonNull
  public final TextView textServerName;

  private ItemHistoryServerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionAddDevice, @NonNull RelativeLayout linearLayout,
      @NonNull TextView textProductID, @NonNull TextView textServerID,
      @NonNull TextView textServerName) {
    this.rootView = rootView;
    this.actionAddDevice = actionAddDevice;
    this.linearLayout = linearLayout;
    this.textProductID = textProductID;
    this.textServerID = textServerID;
    this.textServerName = textServerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach false, so the returned view is the item root even when a parent is
    // given; the parent adds it only on request.
    View root = inflater.inflate(R.layout.item_history_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryServerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // action_add_device is checked first, so a layout missing it reports that id even if the
      // three text views are also missing.
      TextView actionAddDevice = rootView.findViewById(R.id.action_add_device);
      if (actionAddDevice == null) {
        id = R.id.action_add_device;
        break missingId;
      }

      // No lookup or null check is needed here, because the root exists; the cast still throws if
      // the root is not a RelativeLayout.
      RelativeLayout linearLayout = (RelativeLayout) rootView;

      TextView textProductID = rootView.findViewById(R.id.text_productID);
      if (textProductID == null) {
        id = R.id.text_productID;
        break missingId;
      }

      TextView textServerID = rootView.findViewById(R.id.text_serverID);
      if (textServerID == null) {
        id = R.id.text_serverID;
        break missingId;
      }

      TextView textServerName = rootView.findViewById(R.id.text_serverName);
      if (textServerName == null) {
        id = R.id.text_serverName;
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as linearLayout.
      return new ItemHistoryServerBinding((RelativeLayout) rootView, actionAddDevice, linearLayout,
          textProductID, textServerID, textServerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message has the form prefix plus package:type/entry for the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

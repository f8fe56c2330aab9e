/*
 * Exposes the eight child views of the item_device_info layout, three images and five text views,
 * through a binding whose root is a LinearLayout. inflate creates the tree, optionally adds it to
 * a parent, and delegates to bind. bind resolves each child by id in declaration order and stops
 * at the first one absent, so callers receive either a binding with every field set or an
 * exception.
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

public final class ItemDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDeviceStatus;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textDeviceUsername;

  @NonNull
  public final TextView textPermission;

  @NonNull
  public final TextView textProductID;

  @NonNull
  public final TextView textServerID;

  @NonNull
  public final TextView textServerName;

  private ItemDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDeviceStatus, @NonNull ImageView imageView2,
      @NonNull ImageView imageView4, @NonNull TextView textDeviceUsername,
      @NonNull TextView textPermission, @NonNull TextView textProductID,
      @NonNull TextView textServerID, @NonNull TextView textServerName) {
    // Only bind calls this private constructor, and only after every lookup succeeded, which is
    // why each field can be marked @NonNull.
    this.rootView = rootView;
    this.imageDeviceStatus = imageDeviceStatus;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.textDeviceUsername = textDeviceUsername;
    this.textPermission = textPermission;
    this.textProductID = textProductID;
    this.textServerID = textServerID;
    this.textServerName = textServerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so the layout params fit it, but it never attaches the view itself;
    // attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.item_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If any of the eight lookups returns null, the block is left early and the code after it
    // turns the last assigned id into an error.
    missingId: {
      id = R.id.image_device_status;
      ImageView imageDeviceStatus = rootView.findViewById(id);
      if (imageDeviceStatus == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.text_device_username;
      TextView textDeviceUsername = rootView.findViewById(id);
      if (textDeviceUsername == null) {
        break missingId;
      }

      id = R.id.text_permission;
      TextView textPermission = rootView.findViewById(id);
      if (textPermission == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, such as text_productID; the R.id name must match
      // the layout's android:id exactly or this lookup returns null.
      id = R.id.text_productID;
      TextView textProductID = rootView.findViewById(id);
      if (textProductID == null) {
        break missingId;
      }

      id = R.id.text_serverID;
      TextView textServerID = rootView.findViewById(id);
      if (textServerID == null) {
        break missingId;
      }

      id = R.id.text_serverName;
      TextView textServerName = rootView.findViewById(id);
      if (textServerName == null) {
        break missingId;
      }

      return new ItemDeviceInfoBinding((LinearLayout) rootView, imageDeviceStatus, imageView2,
          imageView4, textDeviceUsername, textPermission, textProductID, textServerID,
          textServerName);
    }
    // Example: if text_serverID is absent but the seven views before it exist, id equals
    // R.id.text_serverID here and the message ends in id/text_serverID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

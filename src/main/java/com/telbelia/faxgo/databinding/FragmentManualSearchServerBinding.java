/*
 * Keeps typed references to a RelativeLayout-rooted layout with three EditText fields (device
 * username, password, and id or IP), a RelativeLayout named actionVerifyDevice and a TextView
 * named textVerifyDevice. The inflate methods build the tree from fragment_manual_search_server
 * and pass it to bind. bind finds the five views by id in order and throws a NullPointerException
 * naming the first missing one.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class FragmentManualSearchServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionVerifyDevice;

  @NonNull
  public final EditText editDevicePassword;

  @NonNull
  public final EditText editDeviceUsername;

  @NonNull
  public final EditText editIdOrIp;

  @NonNull
  public final TextView textVerifyDevice;

  /**
   * The three EditText parameters share a type, so their order here and in the call from bind must
   * agree. If they differ, the fields receive each other's views.
   */
  private FragmentManualSearchServerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionVerifyDevice, @NonNull EditText editDevicePassword,
      @NonNull EditText editDeviceUsername, @NonNull EditText editIdOrIp,
      @NonNull TextView textVerifyDevice) {
    this.rootView = rootView;
    this.actionVerifyDevice = actionVerifyDevice;
    this.editDevicePassword = editDevicePassword;
    this.editDeviceUsername = editDeviceUsername;
    this.editIdOrIp = editIdOrIp;
    this.textVerifyDevice = textVerifyDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualSearchServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualSearchServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root as the return value, and attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.fragment_manual_search_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualSearchServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.action_verify_device;
      RelativeLayout actionVerifyDevice = rootView.findViewById(id);
      if (actionVerifyDevice == null) {
        break missingId;
      }

      // FragmentInputDevicenameBinding uses the same R.id.edit_device_password and
      // edit_device_username constants. findViewById searches only the tree given to bind, so each
      // binding gets its own views.
      id = R.id.edit_device_password;
      EditText editDevicePassword = rootView.findViewById(id);
      if (editDevicePassword == null) {
        break missingId;
      }

      id = R.id.edit_device_username;
      EditText editDeviceUsername = rootView.findViewById(id);
      if (editDeviceUsername == null) {
        break missingId;
      }

      id = R.id.edit_id_or_ip;
      EditText editIdOrIp = rootView.findViewById(id);
      if (editIdOrIp == null) {
        break missingId;
      }

      id = R.id.text_verify_device;
      TextView textVerifyDevice = rootView.findViewById(id);
      if (textVerifyDevice == null) {
        break missingId;
      }

      // getRoot's RelativeLayout type depends on this cast. It runs only after all five lookups
      // succeed and throws ClassCastException if the root is another class.
      return new FragmentManualSearchServerBinding((RelativeLayout) rootView, actionVerifyDevice,
          editDevicePassword, editDeviceUsername, editIdOrIp, textVerifyDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

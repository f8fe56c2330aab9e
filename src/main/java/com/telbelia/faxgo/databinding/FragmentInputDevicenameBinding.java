/*
 * Keeps typed references to a LinearLayout-rooted layout with cancel and confirm Buttons and
 * EditText fields for a device username and password. inflate builds the tree from
 * fragment_input_devicename and calls bind. bind looks up the four views in order and throws a
 * NullPointerException naming the first missing id; otherwise it returns a binding holding all of
 * them.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class FragmentInputDevicenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final Button actionConfirm;

  @NonNull
  public final EditText editDevicePassword;

  @NonNull
  public final EditText editDeviceUsername;

  /**
   * The two Buttons and the two EditTexts are each pairs of the same type, so the argument order
   * in bind must match this signature. Swapping a pair compiles but swaps the fields.
   */
  private FragmentInputDevicenameBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionCancel, @NonNull Button actionConfirm,
      @NonNull EditText editDevicePassword, @NonNull EditText editDeviceUsername) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionConfirm = actionConfirm;
    this.editDevicePassword = editDevicePassword;
    this.editDeviceUsername = editDeviceUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputDevicenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputDevicenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root. parent only provides LayoutParams
    // until addView attaches the root below.
    View root = inflater.inflate(R.layout.fragment_input_devicename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputDevicenameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks here with id still naming that view, so no later views are searched.
    missingId: {
      id = R.id.action_cancel;
      Button actionCancel = rootView.findViewById(id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_confirm;
      Button actionConfirm = rootView.findViewById(id);
      if (actionConfirm == null) {
        break missingId;
      }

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

      // The root is cast only after all four lookups pass, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentInputDevicenameBinding((LinearLayout) rootView, actionCancel, actionConfirm,
          editDevicePassword, editDeviceUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_function layout: a LinearLayout root, also exposed as the background field, plus
 * a LinearLayout for the add-device action and a RecyclerView listing devices. inflate creates the
 * tree and passes it to bind. bind resolves the two real children by ID and aliases the root, then
 * builds the immutable binding.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionPopAddDevice;

  /**
   * This refers to the same LinearLayout as rootView, obtained by casting rather than by an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final RecyclerView listBindedDevice;

  private PopupFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionPopAddDevice, @NonNull LinearLayout backgroundLayout,
      @NonNull RecyclerView listBindedDevice) {
    this.rootView = rootView;
    this.actionPopAddDevice = actionPopAddDevice;
    this.backgroundLayout = backgroundLayout;
    this.listBindedDevice = listBindedDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind always receives the layout's root. The
    // optional attach follows.
    View root = inflater.inflate(R.layout.popup_function, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFunctionBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. After a break it names the child that came back null.
    int id;
    missingId: {
      // For example, if action_pop_add_device is missing, the break leaves id at
      // R.id.action_pop_add_device and the device list is never searched.
      id = R.id.action_pop_add_device;
      LinearLayout actionPopAddDevice = rootView.findViewById(id);
      if (actionPopAddDevice == null) {
        break missingId;
      }

      // This needs no lookup and has no failure branch. id keeps its previous value until
      // list_binded_device is looked up.
      LinearLayout backgroundLayout = (LinearLayout) rootView;

      id = R.id.list_binded_device;
      RecyclerView listBindedDevice = rootView.findViewById(id);
      if (listBindedDevice == null) {
        break missingId;
      }

      // The root is cast twice in bind. Both casts yield the same object, once as rootView and
      // once as backgroundLayout.
      return new PopupFunctionBinding((LinearLayout) rootView, actionPopAddDevice,
          backgroundLayout, listBindedDevice);
    }
    // Converts the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the root LinearLayout of layout_empty_device and its three
 * LinearLayout children, looked up once so callers can use the fields directly. Instances come
 * only through bind, either called directly on an existing tree or reached through inflate, which
 * builds the tree first. bind looks the children up in a fixed order and throws at the first one
 * missing, so a returned binding always has all three fields non-null.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class LayoutEmptyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionIntentJdUrl;

  @NonNull
  public final LinearLayout actionIntentOfficeUrl;

  @NonNull
  public final LinearLayout actionIntentTmailUrl;

  private LayoutEmptyDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionIntentJdUrl, @NonNull LinearLayout actionIntentOfficeUrl,
      @NonNull LinearLayout actionIntentTmailUrl) {
    this.rootView = rootView;
    this.actionIntentJdUrl = actionIntentJdUrl;
    this.actionIntentOfficeUrl = actionIntentOfficeUrl;
    this.actionIntentTmailUrl = actionIntentTmailUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only
    // contributes layout parameters and the returned view is the inflated root that bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_empty_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_intent_jd_url;
      LinearLayout actionIntentJdUrl = rootView.findViewById(id);
      if (actionIntentJdUrl == null) {
        break missingId;
      }

      id = R.id.action_intent_office_url;
      LinearLayout actionIntentOfficeUrl = rootView.findViewById(id);
      if (actionIntentOfficeUrl == null) {
        break missingId;
      }

      id = R.id.action_intent_tmail_url;
      LinearLayout actionIntentTmailUrl = rootView.findViewById(id);
      if (actionIntentTmailUrl == null) {
        break missingId;
      }

      // The root is cast without a type check, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException after all three lookups succeed.
      return new LayoutEmptyDeviceBinding((LinearLayout) rootView, actionIntentJdUrl,
          actionIntentOfficeUrl, actionIntentTmailUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the jd child is found but the office child is not, id still holds
    // R.id.action_intent_office_url and the message ends with that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_high_option_setting layout, whose root is the app's
 * CustomInsetLayout, and to three required children. Inflating yields the view tree, and bind
 * resolves the children and builds the binding, or throws with the first ID it cannot find.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.CustomInsetLayout;

public final class ActivityHighOptionSettingBinding implements ViewBinding {
  @NonNull
  private final CustomInsetLayout rootView;

  /**
   * Same object as rootView: bind sets it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final CustomInsetLayout content;

  @NonNull
  public final EditText editHighOptions;

  @NonNull
  public final ImageView imageApply;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHighOptionSettingBinding(@NonNull CustomInsetLayout rootView,
      @NonNull CustomInsetLayout content, @NonNull EditText editHighOptions,
      @NonNull ImageView imageApply, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.editHighOptions = editHighOptions;
    this.imageApply = imageApply;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CustomInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighOptionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighOptionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root pointing at the inflated layout root rather than at parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_high_option_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighOptionSettingBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing ID is reported.
    int id;
    missingId: {
      // Taken from the root by cast with no lookup, so it can never be the missing ID. A root of
      // another class throws ClassCastException here, before any child is checked.
      CustomInsetLayout content = (CustomInsetLayout) rootView;

      id = R.id.edit_high_options;
      EditText editHighOptions = rootView.findViewById(id);
      if (editHighOptions == null) {
        break missingId;
      }

      id = R.id.image_apply;
      ImageView imageApply = rootView.findViewById(id);
      if (imageApply == null) {
        break missingId;
      }

      // Suppose edit_high_options and image_apply exist but toolbar does not: the block exits here
      // and the message names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityHighOptionSettingBinding((CustomInsetLayout) rootView, content,
          editHighOptions, imageApply, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the server-binding layout: a completion image, a tab
 * indicator, a toolbar and a view pager. inflate builds the layout and passes its root to bind,
 * which looks up four children by ID and throws naming the first absent one. The root itself is
 * exposed twice, through getRoot and through activityServerBinding, which are the same object.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.StopSlipViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityServerBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root; bind takes it from the cast root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout activityServerBinding;

  @NonNull
  public final ImageView imageComplete;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StopSlipViewPager viewPager;

  private ActivityServerBindingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityServerBinding, @NonNull ImageView imageComplete,
      @NonNull MagicIndicator magicIndicator, @NonNull Toolbar toolbar,
      @NonNull StopSlipViewPager viewPager) {
    this.rootView = rootView;
    this.activityServerBinding = activityServerBinding;
    this.imageComplete = imageComplete;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.activity_server_binding, parent, false);
    if (attachToParent) {
      // Done after inflation so bind still receives the layout root; requires a non-null parent
      // when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerBindingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing ID can be reported.
      LinearLayout activityServerBinding = (LinearLayout) rootView;

      id = R.id.image_complete;
      ImageView imageComplete = rootView.findViewById(id);
      if (imageComplete == null) {
        break missingId;
      }

      // Each step sets id before the lookup so the value left in id after a break identifies the
      // view that failed.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      StopSlipViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again and passed as both the root and activityServerBinding, so the two
      // refer to the same view.
      return new ActivityServerBindingBinding((LinearLayout) rootView, activityServerBinding,
          imageComplete, magicIndicator, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without view_pager passes the first three checks, breaks on the fourth,
    // and throws "Missing required view with ID: com.telbelia.faxgo:id/view_pager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_crash_recover layout, a RelativeLayout root whose children include a nested
 * layout that is itself bound through ActivityCrashDebugBinding. bind checks the outer children
 * one by one, binds the nested one as soon as it is found, and then continues with the remaining
 * lookups. The result exposes the nested views through a second binding object rather than as
 * direct fields. As in the other bindings, any missing view stops bind with an exception naming
 * its id.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityCrashRecoverBinding implements ViewBinding {
  /**
   * The RelativeLayout bind searched, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRecover;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final Button btnRestartClear;

  /**
   * A full child binding rather than a View, so the debug TextViews are reached as
   * recoveryDebugLayout.tvCause and so on; its getRoot is the view found under
   * recovery_debug_layout.
   */
  @NonNull
  public final ActivityCrashDebugBinding recoveryDebugLayout;

  @NonNull
  public final LinearLayout recoveryMainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCrashTips;

  private ActivityCrashRecoverBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRecover,
      @NonNull Button btnRestart, @NonNull Button btnRestartClear,
      @NonNull ActivityCrashDebugBinding recoveryDebugLayout,
      @NonNull LinearLayout recoveryMainLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvCrashTips) {
    this.rootView = rootView;
    this.btnRecover = btnRecover;
    this.btnRestart = btnRestart;
    this.btnRestartClear = btnRestartClear;
    this.recoveryDebugLayout = recoveryDebugLayout;
    this.recoveryMainLayout = recoveryMainLayout;
    this.toolbar = toolbar;
    this.tvCrashTips = tvCrashTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching happens below only on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_crash_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashRecoverBinding bind(@NonNull View rootView) {
    // Keeps the id of the current outer lookup so a break can report it.
    int id;
    missingId: {
      id = R.id.btn_recover;
      Button btnRecover = rootView.findViewById(id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = rootView.findViewById(id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_restart_clear;
      Button btnRestartClear = rootView.findViewById(id);
      if (btnRestartClear == null) {
        break missingId;
      }

      id = R.id.recovery_debug_layout;
      View recoveryDebugLayout = rootView.findViewById(id);
      if (recoveryDebugLayout == null) {
        break missingId;
      }
      // Runs the nested bind on the found subtree only. If that subtree lacks one of its own
      // children, the exception thrown there propagates out of this method, naming the nested id
      // rather than anything left in id here.
      ActivityCrashDebugBinding binding_recoveryDebugLayout = ActivityCrashDebugBinding.bind(recoveryDebugLayout);

      // Outer lookups resume only after the nested binding succeeded, so a nested failure hides
      // any later outer failure.
      id = R.id.recovery_main_layout;
      LinearLayout recoveryMainLayout = rootView.findViewById(id);
      if (recoveryMainLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_crash_tips;
      TextView tvCrashTips = rootView.findViewById(id);
      if (tvCrashTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. The nested binding is passed in already
      // built.
      return new ActivityCrashRecoverBinding((RelativeLayout) rootView, btnRecover, btnRestart,
          btnRestartClear, binding_recoveryDebugLayout, recoveryMainLayout, toolbar, tvCrashTips);
    }
    // Reached only through a break in this method, so the name is always one of the outer ids,
    // never a nested one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

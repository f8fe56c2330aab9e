/*
 * Binds three views of the activity_view_log layout — a RecyclerView, a TextView and a Toolbar —
 * to final fields under a LinearLayout root. inflate creates the tree and passes it to bind. bind
 * returns a binding only when all three ids resolve, and otherwise throws naming the missing one.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityViewLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listLog;

  @NonNull
  public final TextView textSetting;

  @NonNull
  public final Toolbar toolbar;

  private ActivityViewLogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listLog,
      @NonNull TextView textSetting, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listLog = listLog;
    this.textSetting = textSetting;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so the inflated root,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_view_log, parent, false);
    // addView runs on the parent as passed, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewLogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // list_log is checked first, then text_setting, then toolbar; the first one absent is the
      // one reported.
      id = R.id.list_log;
      RecyclerView listLog = rootView.findViewById(id);
      if (listLog == null) {
        break missingId;
      }

      id = R.id.text_setting;
      TextView textSetting = rootView.findViewById(id);
      if (textSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root view is itself a LinearLayout.
      return new ActivityViewLogBinding((LinearLayout) rootView, listLog, textSetting, toolbar);
    }
    // Built from the id left by the break; getResourceName gives its package:type/entry name, or
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

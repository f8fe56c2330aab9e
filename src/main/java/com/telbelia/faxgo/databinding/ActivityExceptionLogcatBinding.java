/*
 * Holds the two views of the exception log layout under a LinearLayout root. bind looks up
 * text_logcat then toolbar; if either is absent, id still holds that one's ID and the method
 * throws a NullPointerException naming it, otherwise the private constructor stores both.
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
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityExceptionLogcatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textLogcat;

  @NonNull
  public final Toolbar toolbar;

  private ActivityExceptionLogcatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textLogcat, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.textLogcat = textLogcat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExceptionLogcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExceptionLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; the inflater never attaches, so bind always gets the
    // layout root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exception_logcat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExceptionLogcatBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its ID held in id.
    int id;
    missingId: {
      id = R.id.text_logcat;
      TextView textLogcat = rootView.findViewById(id);
      if (textLogcat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      return new ActivityExceptionLogcatBinding((LinearLayout) rootView, textLogcat, toolbar);
    }
    // Names the absent view by its full resource name, for example
    // "com.telbelia.faxgo:id/text_logcat".
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this, so it reaches their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

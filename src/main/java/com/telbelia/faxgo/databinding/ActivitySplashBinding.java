/*
 * Wraps the activity_splash layout, whose RelativeLayout root holds two text views. inflate builds
 * the view tree and passes the root to bind, which looks up both views and builds the binding only
 * if both are present; otherwise it throws a NullPointerException naming the missing one.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textSplashPlain;

  @NonNull
  public final TextView textSplashVersionCode;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView textSplashPlain,
      @NonNull TextView textSplashVersionCode) {
    this.rootView = rootView;
    this.textSplashPlain = textSplashPlain;
    this.textSplashVersionCode = textSplashVersionCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens separately, so the returned
    // root is the splash layout itself.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // text_splash_plain is checked first, so if both views are absent, the error names that one.
    missingId: {
      id = R.id.text_splash_plain;
      TextView textSplashPlain = rootView.findViewById(id);
      if (textSplashPlain == null) {
        break missingId;
      }

      id = R.id.text_splash_versionCode;
      TextView textSplashVersionCode = rootView.findViewById(id);
      if (textSplashVersionCode == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, textSplashPlain,
          textSplashVersionCode);
    }
    // Converts the failed ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_main_ad layout, a RelativeLayout root holding one WebView. inflate obtains the
 * tree and hands it to bind. bind checks the WebView by ID and returns the binding. Loading
 * content or configuring the WebView is left to the caller.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupMainAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView adWebview;

  private PopupMainAdBinding(@NonNull RelativeLayout rootView, @NonNull WebView adWebview) {
    this.rootView = rootView;
    this.adWebview = adWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMainAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMainAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root passed to bind is the layout's own
    // RelativeLayout.
    View root = inflater.inflate(R.layout.popup_main_ad, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMainAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a break always leaves id at R.id.ad_webview.
      id = R.id.ad_webview;
      WebView adWebview = rootView.findViewById(id);
      if (adWebview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PopupMainAdBinding((RelativeLayout) rootView, adWebview);
    }
    // The message ends with the ad_webview resource name, the only ID this bind can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

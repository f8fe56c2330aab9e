/*
 * Gives typed access to the nav_header_main layout: a LinearLayout root with a CircleImageView,
 * two TextViews and a RoundedLetterView. inflate creates the tree from the layout resource and
 * delegates to bind. bind resolves the four children in a fixed order and fails on the first one
 * it cannot find. Nothing here sets text, images or visibility; callers do that through the public
 * fields.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.RoundedLetterView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageCircleHead;

  @NonNull
  public final TextView textLoginAccount;

  @NonNull
  public final TextView textLoginUsername;

  /**
   * bind requires this view and imageCircleHead to both be present in the layout. The binding
   * itself does not choose between them.
   */
  @NonNull
  public final RoundedLetterView textUserDefaultHeadImg;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageCircleHead, @NonNull TextView textLoginAccount,
      @NonNull TextView textLoginUsername, @NonNull RoundedLetterView textUserDefaultHeadImg) {
    this.rootView = rootView;
    this.imageCircleHead = imageCircleHead;
    this.textLoginAccount = textLoginAccount;
    this.textLoginUsername = textLoginUsername;
    this.textUserDefaultHeadImg = textUserDefaultHeadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflated root gets no parent-specific layout parameters.
    // attachToParent is handled below instead of by the inflater, so the root is always the
    // inflated view itself.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // A true attachToParent requires a non-null parent. Otherwise parent.addView throws before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // id is assigned just before each findViewById. After a break it therefore identifies the
    // child that was not found.
    int id;
    missingId: {
      // Lookups run in field order. If several IDs are missing, only the first one checked,
      // starting with image_circleHead, appears in the error.
      id = R.id.image_circleHead;
      CircleImageView imageCircleHead = rootView.findViewById(id);
      if (imageCircleHead == null) {
        break missingId;
      }

      id = R.id.text_login_account;
      TextView textLoginAccount = rootView.findViewById(id);
      if (textLoginAccount == null) {
        break missingId;
      }

      id = R.id.text_login_username;
      TextView textLoginUsername = rootView.findViewById(id);
      if (textLoginUsername == null) {
        break missingId;
      }

      id = R.id.text_user_default_headImg;
      RoundedLetterView textUserDefaultHeadImg = rootView.findViewById(id);
      if (textUserDefaultHeadImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException even though all
      // four children were found.
      return new NavHeaderMainBinding((LinearLayout) rootView, imageCircleHead, textLoginAccount,
          textLoginUsername, textUserDefaultHeadImg);
    }
    // The error message carries the resource's full name rather than its int value. For example, a
    // missing text_login_username yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_main_drawer layout into an object with typed fields: inflate builds the view
 * tree and passes it to bind, which finds ten child views by id and stores them, with the root, in
 * final fields. bind either returns a binding whose every field is non-null or throws before any
 * instance exists, so callers never see a partly filled binding and need no null checks. The top
 * element of the layout must be a LinearLayout, because bind casts the root to that type.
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

public final class ActivityMainDrawerBinding implements ViewBinding {
  /**
   * The exact view passed to bind, returned unchanged by getRoot. It is also the view every lookup
   * in bind searches.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final LinearLayout layoutFavourite;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final TextView textContract;

  @NonNull
  public final TextView textDevice;

  @NonNull
  public final TextView textExitLogin;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextView textSetting;

  /**
   * Private so that instances come only from bind, which has already rejected any null argument.
   */
  private ActivityMainDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContact, @NonNull LinearLayout layoutDevice,
      @NonNull LinearLayout layoutFavourite, @NonNull LinearLayout layoutHelp,
      @NonNull LinearLayout layoutSetting, @NonNull TextView textContract,
      @NonNull TextView textDevice, @NonNull TextView textExitLogin, @NonNull TextView textHelp,
      @NonNull TextView textSetting) {
    this.rootView = rootView;
    this.layoutContact = layoutContact;
    this.layoutDevice = layoutDevice;
    this.layoutFavourite = layoutFavourite;
    this.layoutHelp = layoutHelp;
    this.layoutSetting = layoutSetting;
    this.textContract = textContract;
    this.textDevice = textDevice;
    this.textExitLogin = textExitLogin;
    this.textHelp = textHelp;
    this.textSetting = textSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not turned into layout
    // params, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so it can supply layout params
    // without adding the view yet. The add happens below only on request, so a parent must be
    // non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A successful run returns from inside this block. Any break skips that return and lands on
    // the error path with id still naming the failed lookup. Lookups follow field order, so if
    // both layout_help and text_help are absent, the message names layout_help.
    missingId: {
      id = R.id.layout_contact;
      LinearLayout layoutContact = rootView.findViewById(id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layout_device;
      LinearLayout layoutDevice = rootView.findViewById(id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_favourite;
      LinearLayout layoutFavourite = rootView.findViewById(id);
      if (layoutFavourite == null) {
        break missingId;
      }

      id = R.id.layout_help;
      LinearLayout layoutHelp = rootView.findViewById(id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.text_contract;
      TextView textContract = rootView.findViewById(id);
      if (textContract == null) {
        break missingId;
      }

      id = R.id.text_device;
      TextView textDevice = rootView.findViewById(id);
      if (textDevice == null) {
        break missingId;
      }

      id = R.id.text_exit_login;
      TextView textExitLogin = rootView.findViewById(id);
      if (textExitLogin == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView textHelp = rootView.findViewById(id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.text_setting;
      TextView textSetting = rootView.findViewById(id);
      if (textSetting == null) {
        break missingId;
      }

      // A root of any other view class fails here with ClassCastException, not with the
      // missing-view message.
      return new ActivityMainDrawerBinding((LinearLayout) rootView, layoutContact, layoutDevice,
          layoutFavourite, layoutHelp, layoutSetting, textContract, textDevice, textExitLogin,
          textHelp, textSetting);
    }
    // getResourceName turns the integer into its package:type/entry name, so the message shows the
    // id as written in resources instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

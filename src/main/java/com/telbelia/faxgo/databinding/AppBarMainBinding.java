/*
 * Binds the app_bar_main layout, whose root is a CoordinatorLayout, to typed fields for its ten
 * required views. One of these is a nested ContentMainBinding for an included layout rather than a
 * plain view. inflate creates the views and delegates to bind, which checks each id in a fixed
 * order and stops at the first one findViewById cannot resolve, turning its id into a name for the
 * exception message. All fields are final, so a new view tree needs a fresh call to bind.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.telbelia.faxgo.ui.widget.RoundedLetterView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ClickImageView actionDevice;

  @NonNull
  public final FloatingActionButton actionSendFax;

  @NonNull
  public final ImageView imageDeviceStatus;

  @NonNull
  public final RelativeLayout layoutBadgeview;

  /**
   * Binding of the included content_main subtree, built by ContentMainBinding.bind on the view
   * found under layout_content_main, so its own fields reach into that subtree.
   */
  @NonNull
  public final ContentMainBinding layoutContentMain;

  @NonNull
  public final CircleImageView navigationIcon;

  @NonNull
  public final TextView textFaxgo;

  @NonNull
  public final TextView textFunction;

  @NonNull
  public final RoundedLetterView textNavUserDefaultHeadImg;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickImageView actionDevice, @NonNull FloatingActionButton actionSendFax,
      @NonNull ImageView imageDeviceStatus, @NonNull RelativeLayout layoutBadgeview,
      @NonNull ContentMainBinding layoutContentMain, @NonNull CircleImageView navigationIcon,
      @NonNull TextView textFaxgo, @NonNull TextView textFunction,
      @NonNull RoundedLetterView textNavUserDefaultHeadImg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionDevice = actionDevice;
    this.actionSendFax = actionSendFax;
    this.imageDeviceStatus = imageDeviceStatus;
    this.layoutBadgeview = layoutBadgeview;
    this.layoutContentMain = layoutContentMain;
    this.navigationIcon = navigationIcon;
    this.textFaxgo = textFaxgo;
    this.textFunction = textFunction;
    this.textNavUserDefaultHeadImg = textNavUserDefaultHeadImg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than parent; when
    // attachToParent is true the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so each lookup here can match anywhere
      // in the inflated tree.
      ClickImageView actionDevice = rootView.findViewById(R.id.action_device);
      if (actionDevice == null) {
        id = R.id.action_device;
        break missingId;
      }

      FloatingActionButton actionSendFax = rootView.findViewById(R.id.action_sendFax);
      if (actionSendFax == null) {
        id = R.id.action_sendFax;
        break missingId;
      }

      ImageView imageDeviceStatus = rootView.findViewById(R.id.image_device_status);
      if (imageDeviceStatus == null) {
        id = R.id.image_device_status;
        break missingId;
      }

      RelativeLayout layoutBadgeview = rootView.findViewById(R.id.layout_badgeview);
      if (layoutBadgeview == null) {
        id = R.id.layout_badgeview;
        break missingId;
      }

      // Looked up as a plain View because the holder needs the included layout's root, which is
      // then bound by its own binding class below.
      View layoutContentMain = rootView.findViewById(R.id.layout_content_main);
      if (layoutContentMain == null) {
        id = R.id.layout_content_main;
        break missingId;
      }
      // Runs after the null check so ContentMainBinding.bind never gets null. It can itself throw
      // a NullPointerException naming a view missing inside the included layout, and that happens
      // before any later id here, from navigation_icon on, is checked. Example: with both
      // iv_send_box inside the include and toolbar missing, the message names iv_send_box.
      ContentMainBinding binding_layoutContentMain = ContentMainBinding.bind(layoutContentMain);

      CircleImageView navigationIcon = rootView.findViewById(R.id.navigation_icon);
      if (navigationIcon == null) {
        id = R.id.navigation_icon;
        break missingId;
      }

      TextView textFaxgo = rootView.findViewById(R.id.text_faxgo);
      if (textFaxgo == null) {
        id = R.id.text_faxgo;
        break missingId;
      }

      TextView textFunction = rootView.findViewById(R.id.text_function);
      if (textFunction == null) {
        id = R.id.text_function;
        break missingId;
      }

      RoundedLetterView textNavUserDefaultHeadImg = rootView.findViewById(R.id.text_nav_user_default_headImg);
      if (textNavUserDefaultHeadImg == null) {
        id = R.id.text_nav_user_default_headImg;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, since only child ids are
      // checked above.
      return new AppBarMainBinding((CoordinatorLayout) rootView, actionDevice, actionSendFax,
          imageDeviceStatus, layoutBadgeview, binding_layoutContentMain, navigationIcon, textFaxgo,
          textFunction, textNavUserDefaultHeadImg, toolbar);
    }
    // Reached only through a break, so id holds the first missing view; getResourceName yields a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

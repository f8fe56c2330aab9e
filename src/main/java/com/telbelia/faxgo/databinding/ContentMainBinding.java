/*
 * Holds typed references to the views of the content_main layout, whose RelativeLayout root is
 * also exposed as mainLayout. It can be used on its own through inflate, or nested when another
 * binding passes an already inflated subtree to bind. bind looks up ten children in a fixed order
 * and throws a NullPointerException naming the first missing id. A caller binding it as part of a
 * larger layout sees that failure propagate out of its own bind.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child looked up by the content_main id, distinct from the root unless the root itself
   * carries that id, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivDeleteBox;

  @NonNull
  public final ImageView ivReceiveBox;

  @NonNull
  public final ImageView ivSendBox;

  @NonNull
  public final LinearLayout layoutMainNav;

  @NonNull
  public final LinearLayout layoutNoDevice;

  @NonNull
  public final LinearLayout layoutRadioGroup;

  @NonNull
  public final FrameLayout layoutReceiveFax;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Same object as rootView; bind fills it by casting the root, with no lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentMain, @NonNull ImageView imageView,
      @NonNull ImageView ivDeleteBox, @NonNull ImageView ivReceiveBox,
      @NonNull ImageView ivSendBox, @NonNull LinearLayout layoutMainNav,
      @NonNull LinearLayout layoutNoDevice, @NonNull LinearLayout layoutRadioGroup,
      @NonNull FrameLayout layoutReceiveFax, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.imageView = imageView;
    this.ivDeleteBox = ivDeleteBox;
    this.ivReceiveBox = ivReceiveBox;
    this.ivSendBox = ivSendBox;
    this.layoutMainNav = layoutMainNav;
    this.layoutNoDevice = layoutNoDevice;
    this.layoutRadioGroup = layoutRadioGroup;
    this.layoutReceiveFax = layoutReceiveFax;
    this.magicIndicator = magicIndicator;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // When called from AppBarMainBinding, rootView is the included view found there, so these
      // lookups are scoped to that subtree only.
      RelativeLayout contentMain = rootView.findViewById(R.id.content_main);
      if (contentMain == null) {
        id = R.id.content_main;
        break missingId;
      }

      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      ImageView ivDeleteBox = rootView.findViewById(R.id.iv_delete_box);
      if (ivDeleteBox == null) {
        id = R.id.iv_delete_box;
        break missingId;
      }

      ImageView ivReceiveBox = rootView.findViewById(R.id.iv_receive_box);
      if (ivReceiveBox == null) {
        id = R.id.iv_receive_box;
        break missingId;
      }

      ImageView ivSendBox = rootView.findViewById(R.id.iv_send_box);
      if (ivSendBox == null) {
        id = R.id.iv_send_box;
        break missingId;
      }

      LinearLayout layoutMainNav = rootView.findViewById(R.id.layout_main_nav);
      if (layoutMainNav == null) {
        id = R.id.layout_main_nav;
        break missingId;
      }

      LinearLayout layoutNoDevice = rootView.findViewById(R.id.layout_no_device);
      if (layoutNoDevice == null) {
        id = R.id.layout_no_device;
        break missingId;
      }

      LinearLayout layoutRadioGroup = rootView.findViewById(R.id.layout_radio_group);
      if (layoutRadioGroup == null) {
        id = R.id.layout_radio_group;
        break missingId;
      }

      FrameLayout layoutReceiveFax = rootView.findViewById(R.id.layout_receive_fax);
      if (layoutReceiveFax == null) {
        id = R.id.layout_receive_fax;
        break missingId;
      }

      // Last check before the holder is built; a missing magic_indicator is reported only if every
      // earlier id was found.
      MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
      if (magicIndicator == null) {
        id = R.id.magic_indicator;
        break missingId;
      }

      // Cast without a check; a root that is not a RelativeLayout fails with ClassCastException
      // rather than the missing-view message.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new ContentMainBinding((RelativeLayout) rootView, contentMain, imageView, ivDeleteBox,
          ivReceiveBox, ivSendBox, layoutMainNav, layoutNoDevice, layoutRadioGroup,
          layoutReceiveFax, magicIndicator, mainLayout);
    }
    // getResourceName converts the stored id to a package:id/name string. Example: with
    // layout_no_device missing, bind stops at that check and the message ends in
    // id/layout_no_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

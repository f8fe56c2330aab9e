/*
 * Holds typed references to the views of the activity_network_setting layout, built either by
 * inflating that layout or by searching an existing view tree. Both inflate overloads end in bind,
 * which looks up twenty-five child IDs in a fixed order and then either returns a filled instance
 * or throws naming the first ID it could not find. Instances come only from bind, so every public
 * field is set once and is never null afterwards. The root view must be a LinearLayout, because
 * bind casts it to that type.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;

/**
 * Implementing ViewBinding lets callers reach the root through getRoot without knowing this
 * concrete class.
 */
public final class ActivityNetworkSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose LinearLayout return type matches the cast
   * made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ClickImageView is the first lookup in bind, so a layout lacking it fails before any other ID
   * is checked.
   */
  @NonNull
  public final ClickImageView imageApply;

  /**
   * Each RelativeLayout field is a separate reference from the TextView fields, and bind requires
   * every one of them, so removing any of these views from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout layoutDns;

  @NonNull
  public final RelativeLayout layoutIpAddr1;

  @NonNull
  public final RelativeLayout layoutIpAddr2;

  @NonNull
  public final RelativeLayout layoutIpAddr3;

  @NonNull
  public final RelativeLayout layoutIpConfiguration;

  @NonNull
  public final RelativeLayout layoutRouter;

  @NonNull
  public final RelativeLayout layoutSubnetMast;

  /**
   * Required like every other field; bind expects an androidx NestedScrollView under
   * load_scroll_view, and a view of another class under that ID fails the typed assignment.
   */
  @NonNull
  public final NestedScrollView loadScrollView;

  @NonNull
  public final TextView textDns;

  @NonNull
  public final TextView textDnsTitle;

  @NonNull
  public final TextView textInternetStatus;

  @NonNull
  public final TextView textIpAddr;

  @NonNull
  public final TextView textIpAddr2;

  @NonNull
  public final TextView textIpAddr2Title;

  @NonNull
  public final TextView textIpAddr3;

  @NonNull
  public final TextView textIpAddr3Title;

  @NonNull
  public final TextView textIpAddrTitle;

  @NonNull
  public final TextView textIpConfiguration;

  @NonNull
  public final TextView textMacAddr;

  @NonNull
  public final TextView textRouter;

  @NonNull
  public final TextView textRouterTitle;

  @NonNull
  public final TextView textSubnetMast;

  @NonNull
  public final TextView textSubnetMastTitle;

  /**
   * This is the androidx.appcompat Toolbar; a platform android.widget.Toolbar under the same ID
   * would fail the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only caller is bind, which has already null-checked every argument; that is
   * what keeps the NonNull annotations on the fields true.
   */
  private ActivityNetworkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView imageApply, @NonNull RelativeLayout layoutDns,
      @NonNull RelativeLayout layoutIpAddr1, @NonNull RelativeLayout layoutIpAddr2,
      @NonNull RelativeLayout layoutIpAddr3, @NonNull RelativeLayout layoutIpConfiguration,
      @NonNull RelativeLayout layoutRouter, @NonNull RelativeLayout layoutSubnetMast,
      @NonNull NestedScrollView loadScrollView, @NonNull TextView textDns,
      @NonNull TextView textDnsTitle, @NonNull TextView textInternetStatus,
      @NonNull TextView textIpAddr, @NonNull TextView textIpAddr2,
      @NonNull TextView textIpAddr2Title, @NonNull TextView textIpAddr3,
      @NonNull TextView textIpAddr3Title, @NonNull TextView textIpAddrTitle,
      @NonNull TextView textIpConfiguration, @NonNull TextView textMacAddr,
      @NonNull TextView textRouter, @NonNull TextView textRouterTitle,
      @NonNull TextView textSubnetMast, @NonNull TextView textSubnetMastTitle,
      @NonNull Toolbar toolbar) {
    // Only references are stored, so each field points at the live view inside the tree rooted at
    // rootView.
    this.rootView = rootView;
    this.imageApply = imageApply;
    this.layoutDns = layoutDns;
    this.layoutIpAddr1 = layoutIpAddr1;
    this.layoutIpAddr2 = layoutIpAddr2;
    this.layoutIpAddr3 = layoutIpAddr3;
    this.layoutIpConfiguration = layoutIpConfiguration;
    this.layoutRouter = layoutRouter;
    this.layoutSubnetMast = layoutSubnetMast;
    this.loadScrollView = loadScrollView;
    this.textDns = textDns;
    this.textDnsTitle = textDnsTitle;
    this.textInternetStatus = textInternetStatus;
    this.textIpAddr = textIpAddr;
    this.textIpAddr2 = textIpAddr2;
    this.textIpAddr2Title = textIpAddr2Title;
    this.textIpAddr3 = textIpAddr3;
    this.textIpAddr3Title = textIpAddr3Title;
    this.textIpAddrTitle = textIpAddrTitle;
    this.textIpConfiguration = textIpConfiguration;
    this.textMacAddr = textMacAddr;
    this.textRouter = textRouter;
    this.textRouterTitle = textRouterTitle;
    this.textSubnetMast = textSubnetMast;
    this.textSubnetMastTitle = textSubnetMastTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object that was handed to bind, not a new or copied view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and is not attached;
   * the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, using parent only to build layout params; with true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then be
    // searching the wrong view.
    View root = inflater.inflate(R.layout.activity_network_setting, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing ID throws only after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all these IDs, as long as the view itself is a
   * LinearLayout.
   */
  @NonNull
  public static ActivityNetworkSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed; a full pass reaches the return inside the block and never gets to the throw below.
    missingId: {
      // The lookup order decides which ID is reported: if both image_apply and toolbar are absent,
      // only image_apply appears in the message.
      id = R.id.image_apply;
      // findViewById searches rootView and its descendants and returns a generic type, so this
      // assignment casts; a view of a different class under this ID throws a ClassCastException
      // rather than the missing-view error.
      ClickImageView imageApply = rootView.findViewById(id);
      if (imageApply == null) {
        break missingId;
      }

      id = R.id.layout_dns;
      RelativeLayout layoutDns = rootView.findViewById(id);
      if (layoutDns == null) {
        break missingId;
      }

      id = R.id.layout_ip_addr1;
      RelativeLayout layoutIpAddr1 = rootView.findViewById(id);
      if (layoutIpAddr1 == null) {
        break missingId;
      }

      id = R.id.layout_ip_addr2;
      RelativeLayout layoutIpAddr2 = rootView.findViewById(id);
      if (layoutIpAddr2 == null) {
        break missingId;
      }

      id = R.id.layout_ip_addr3;
      RelativeLayout layoutIpAddr3 = rootView.findViewById(id);
      if (layoutIpAddr3 == null) {
        break missingId;
      }

      id = R.id.layout_ip_configuration;
      RelativeLayout layoutIpConfiguration = rootView.findViewById(id);
      if (layoutIpConfiguration == null) {
        break missingId;
      }

      id = R.id.layout_router;
      RelativeLayout layoutRouter = rootView.findViewById(id);
      if (layoutRouter == null) {
        break missingId;
      }

      id = R.id.layout_subnet_mast;
      RelativeLayout layoutSubnetMast = rootView.findViewById(id);
      if (layoutSubnetMast == null) {
        break missingId;
      }

      id = R.id.load_scroll_view;
      NestedScrollView loadScrollView = rootView.findViewById(id);
      if (loadScrollView == null) {
        break missingId;
      }

      id = R.id.text_dns;
      TextView textDns = rootView.findViewById(id);
      if (textDns == null) {
        break missingId;
      }

      id = R.id.text_dns_title;
      TextView textDnsTitle = rootView.findViewById(id);
      if (textDnsTitle == null) {
        break missingId;
      }

      id = R.id.text_internet_status;
      TextView textInternetStatus = rootView.findViewById(id);
      if (textInternetStatus == null) {
        break missingId;
      }

      id = R.id.text_ip_addr;
      TextView textIpAddr = rootView.findViewById(id);
      if (textIpAddr == null) {
        break missingId;
      }

      id = R.id.text_ip_addr2;
      TextView textIpAddr2 = rootView.findViewById(id);
      if (textIpAddr2 == null) {
        break missingId;
      }

      id = R.id.text_ip_addr2_title;
      TextView textIpAddr2Title = rootView.findViewById(id);
      if (textIpAddr2Title == null) {
        break missingId;
      }

      id = R.id.text_ip_addr3;
      TextView textIpAddr3 = rootView.findViewById(id);
      if (textIpAddr3 == null) {
        break missingId;
      }

      id = R.id.text_ip_addr3_title;
      TextView textIpAddr3Title = rootView.findViewById(id);
      if (textIpAddr3Title == null) {
        break missingId;
      }

      id = R.id.text_ip_addr_title;
      TextView textIpAddrTitle = rootView.findViewById(id);
      if (textIpAddrTitle == null) {
        break missingId;
      }

      id = R.id.text_ip_configuration;
      TextView textIpConfiguration = rootView.findViewById(id);
      if (textIpConfiguration == null) {
        break missingId;
      }

      id = R.id.text_mac_addr;
      TextView textMacAddr = rootView.findViewById(id);
      if (textMacAddr == null) {
        break missingId;
      }

      id = R.id.text_router;
      TextView textRouter = rootView.findViewById(id);
      if (textRouter == null) {
        break missingId;
      }

      id = R.id.text_router_title;
      TextView textRouterTitle = rootView.findViewById(id);
      if (textRouterTitle == null) {
        break missingId;
      }

      id = R.id.text_subnet_mast;
      TextView textSubnetMast = rootView.findViewById(id);
      if (textSubnetMast == null) {
        break missingId;
      }

      id = R.id.text_subnet_mast_title;
      TextView textSubnetMastTitle = rootView.findViewById(id);
      if (textSubnetMastTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all twenty-five lookups succeed, so a root of
      // another type passes every check and then fails here with a ClassCastException.
      return new ActivityNetworkSettingBinding((LinearLayout) rootView, imageApply, layoutDns,
          layoutIpAddr1, layoutIpAddr2, layoutIpAddr3, layoutIpConfiguration, layoutRouter,
          layoutSubnetMast, loadScrollView, textDns, textDnsTitle, textInternetStatus, textIpAddr,
          textIpAddr2, textIpAddr2Title, textIpAddr3, textIpAddr3Title, textIpAddrTitle,
          textIpConfiguration, textMacAddr, textRouter, textRouterTitle, textSubnetMast,
          textSubnetMastTitle, toolbar);
    }
    // getResourceName turns the int ID into its full package:type/entry name, for example ending
    // in id/text_dns when that lookup failed, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes unchanged through both inflate overloads to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

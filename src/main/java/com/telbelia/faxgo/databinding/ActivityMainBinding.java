/*
 * Gives typed access to the activity_main layout, whose root is a DrawerLayout containing three
 * included layouts. bind finds each include's root view by ID and hands it to that layout's own
 * binding class. The fields therefore hold nested bindings rather than raw views, and drawerLayout
 * is the root itself.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested binding, not a View; the views of the included layout are reached through it.
   */
  @NonNull
  public final AppBarMainBinding activityMainContent;

  /**
   * Same object as rootView, set by a cast rather than a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ActivityMainDrawerBinding layoutDrawer;

  @NonNull
  public final NavHeaderMainBinding layoutNavHeaderMain;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMainBinding activityMainContent, @NonNull DrawerLayout drawerLayout,
      @NonNull ActivityMainDrawerBinding layoutDrawer,
      @NonNull NavHeaderMainBinding layoutNavHeaderMain) {
    this.rootView = rootView;
    this.activityMainContent = activityMainContent;
    this.drawerLayout = drawerLayout;
    this.layoutDrawer = layoutDrawer;
    this.layoutNavHeaderMain = layoutNavHeaderMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.activity_main_content;
      View activityMainContent = rootView.findViewById(id);
      if (activityMainContent == null) {
        break missingId;
      }
      // This nested bind runs before the next ID is looked up, so an exception it throws
      // propagates before layout_drawer or layout_nav_header_main are checked.
      AppBarMainBinding binding_activityMainContent = AppBarMainBinding.bind(activityMainContent);

      // A root that is not a DrawerLayout throws ClassCastException here, after the first include
      // has already been bound.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.layout_drawer;
      View layoutDrawer = rootView.findViewById(id);
      if (layoutDrawer == null) {
        break missingId;
      }
      ActivityMainDrawerBinding binding_layoutDrawer = ActivityMainDrawerBinding.bind(layoutDrawer);

      id = R.id.layout_nav_header_main;
      View layoutNavHeaderMain = rootView.findViewById(id);
      if (layoutNavHeaderMain == null) {
        break missingId;
      }
      // The binding is built only after all three includes are found and bound. If
      // layout_nav_header_main alone is absent, id holds its ID and the message names it.
      NavHeaderMainBinding binding_layoutNavHeaderMain = NavHeaderMainBinding.bind(layoutNavHeaderMain);

      return new ActivityMainBinding((DrawerLayout) rootView, binding_activityMainContent, drawerLayout,
          binding_layoutDrawer, binding_layoutNavHeaderMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

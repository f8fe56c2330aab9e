/*
 * Binds the activity_albumitem layout, a FrameLayout root holding an AlbumViewPager, a pager
 * container and two included bars. bind finds each view by id and wraps each included bar in its
 * own binding class. It throws a NullPointerException naming the first id it cannot find.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.AlbumViewPager;

public final class ActivityAlbumitemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlbumViewPager albumviewpager;

  /**
   * The binding for the included bottom bar, built from the view found under
   * layout_album_bottomBar.
   */
  @NonNull
  public final ItemFaxdisposeBottombarBinding layoutAlbumBottomBar;

  @NonNull
  public final ItemAlbumTopbarBinding layoutAlbumTopBar;

  @NonNull
  public final FrameLayout pagerview;

  private ActivityAlbumitemBinding(@NonNull FrameLayout rootView,
      @NonNull AlbumViewPager albumviewpager,
      @NonNull ItemFaxdisposeBottombarBinding layoutAlbumBottomBar,
      @NonNull ItemAlbumTopbarBinding layoutAlbumTopBar, @NonNull FrameLayout pagerview) {
    this.rootView = rootView;
    this.albumviewpager = albumviewpager;
    this.layoutAlbumBottomBar = layoutAlbumBottomBar;
    this.layoutAlbumTopBar = layoutAlbumTopBar;
    this.pagerview = pagerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand only when asked; attachToParent must be
    // false when parent is null.
    View root = inflater.inflate(R.layout.activity_albumitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.albumviewpager;
      AlbumViewPager albumviewpager = rootView.findViewById(id);
      if (albumviewpager == null) {
        break missingId;
      }

      id = R.id.layout_album_bottomBar;
      // Found as a plain View because it is the root of an included layout; its children are
      // reached through the nested binding created next.
      View layoutAlbumBottomBar = rootView.findViewById(id);
      if (layoutAlbumBottomBar == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so a missing include is reported
      // under its own id here.
      ItemFaxdisposeBottombarBinding binding_layoutAlbumBottomBar = ItemFaxdisposeBottombarBinding.bind(layoutAlbumBottomBar);

      id = R.id.layout_album_topBar;
      View layoutAlbumTopBar = rootView.findViewById(id);
      if (layoutAlbumTopBar == null) {
        break missingId;
      }
      ItemAlbumTopbarBinding binding_layoutAlbumTopBar = ItemAlbumTopbarBinding.bind(layoutAlbumTopBar);

      id = R.id.pagerview;
      FrameLayout pagerview = rootView.findViewById(id);
      if (pagerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityAlbumitemBinding((FrameLayout) rootView, albumviewpager,
          binding_layoutAlbumBottomBar, binding_layoutAlbumTopBar, pagerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

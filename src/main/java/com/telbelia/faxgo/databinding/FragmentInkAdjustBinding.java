/*
 * Keeps typed references to views of the fragment_ink_adjust layout: a FrameLayout, three
 * ClickImageView controls, a toolbar LinearLayout, a PhotoView and a StickerView, plus the
 * LinearLayout root. The inflate methods build the tree and pass it to bind. bind looks up those
 * seven views by id in order and throws a NullPointerException naming the first one missing.
 * Otherwise it hands everything to the private constructor.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.sticker.StickerView;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.telbelia.faxgo.ui.widget.PhotoView;

public final class FragmentInkAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final ClickImageView imageAddInkImage;

  @NonNull
  public final ClickImageView imageAdjustBinary;

  @NonNull
  public final ClickImageView imageResizePage;

  @NonNull
  public final LinearLayout layoutToolBar;

  /**
   * Holds the same object as rootView, because bind assigns the root to it. ll and getRoot() are
   * therefore two references to one view.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final PhotoView pvImgShow;

  @NonNull
  public final StickerView stickerView;

  /**
   * Stores its arguments as given. imageAddInkImage, imageAdjustBinary and imageResizePage share a
   * type, so swapping them in the call from bind would compile but wire the wrong controls.
   */
  private FragmentInkAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull ClickImageView imageAddInkImage,
      @NonNull ClickImageView imageAdjustBinary, @NonNull ClickImageView imageResizePage,
      @NonNull LinearLayout layoutToolBar, @NonNull LinearLayout ll, @NonNull PhotoView pvImgShow,
      @NonNull StickerView stickerView) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.imageAddInkImage = imageAddInkImage;
    this.imageAdjustBinary = imageAdjustBinary;
    this.imageResizePage = imageResizePage;
    this.layoutToolBar = layoutToolBar;
    this.ll = ll;
    this.pvImgShow = pvImgShow;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInkAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInkAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root, not the parent, is returned. Attaching is done
    // by addView below when asked.
    View root = inflater.inflate(R.layout.fragment_ink_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInkAdjustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out here and skips the return, leaving id set to the view that was
    // not found.
    missingId: {
      id = R.id.background_layout;
      FrameLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.image_add_ink_image;
      ClickImageView imageAddInkImage = rootView.findViewById(id);
      if (imageAddInkImage == null) {
        break missingId;
      }

      id = R.id.image_adjust_binary;
      ClickImageView imageAdjustBinary = rootView.findViewById(id);
      if (imageAdjustBinary == null) {
        break missingId;
      }

      id = R.id.image_resize_page;
      ClickImageView imageResizePage = rootView.findViewById(id);
      if (imageResizePage == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      LinearLayout layoutToolBar = rootView.findViewById(id);
      if (layoutToolBar == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root passed to bind is already in hand. The
      // cast runs before pvImgShow and stickerView are searched, so a root that is not a
      // LinearLayout throws ClassCastException even if those views are also missing.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.pv_imgShow;
      PhotoView pvImgShow = rootView.findViewById(id);
      if (pvImgShow == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      return new FragmentInkAdjustBinding((LinearLayout) rootView, backgroundLayout,
          imageAddInkImage, imageAdjustBinary, imageResizePage, layoutToolBar, ll, pvImgShow,
          stickerView);
    }
    // Reached only through a break, so id is the one whose findViewById just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

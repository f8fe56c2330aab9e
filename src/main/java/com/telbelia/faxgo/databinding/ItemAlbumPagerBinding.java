/*
 * Binds item_album_pager, a FrameLayout root holding a ProgressBar, a PhotoView and a StickerView,
 * to typed fields. inflate builds the tree and passes it to bind, which finds the three children
 * by id in turn and returns a binding only when all exist. A missing child ends in a
 * NullPointerException naming its resource id, so a returned binding never holds a null view.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.sticker.StickerView;
import com.telbelia.faxgo.ui.widget.PhotoView;

public final class ItemAlbumPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PhotoView pvImgShow;

  @NonNull
  public final StickerView stickerView;

  private ItemAlbumPagerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loading,
      @NonNull PhotoView pvImgShow, @NonNull StickerView stickerView) {
    this.rootView = rootView;
    this.loading = loading;
    this.pvImgShow = pvImgShow;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is attached separately
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_album_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPagerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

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

      return new ItemAlbumPagerBinding((FrameLayout) rootView, loading, pvImgShow, stickerView);
    }
    // With both pv_imgShow and sticker_view absent, the thrown message names pv_imgShow, because
    // its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

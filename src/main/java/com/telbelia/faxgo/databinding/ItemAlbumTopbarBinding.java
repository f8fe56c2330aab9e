/*
 * Binds item_album_topbar, a LinearLayout root holding a photo-browsing header and a top bar, to
 * nine typed child references: four ImageButtons, two RelativeLayouts and three TextViews. Both
 * inflate overloads produce the view tree and delegate to bind, which is also the entry point for
 * a tree inflated elsewhere. bind resolves the nine ids in a fixed sequence and builds the binding
 * only after the last one succeeds; the first miss throws a NullPointerException naming that id.
 * The fields are final and set once by the private constructor, so a binding always refers to the
 * same views.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemAlbumTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton headerBarPhotoBack;

  @NonNull
  public final RelativeLayout headerBarPhotoBrowse;

  @NonNull
  public final TextView headerBarPhotoCount;

  @NonNull
  public final TextView headerBarPhotoLanTransfer;

  @NonNull
  public final ImageButton ibCancel2back;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvPageAmount;

  /**
   * Arguments must be given in the order bind passes them. Several share a type, so a swap would
   * still compile.
   */
  private ItemAlbumTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton headerBarPhotoBack, @NonNull RelativeLayout headerBarPhotoBrowse,
      @NonNull TextView headerBarPhotoCount, @NonNull TextView headerBarPhotoLanTransfer,
      @NonNull ImageButton ibCancel2back, @NonNull ImageButton ibDelete,
      @NonNull ImageButton ibEdit, @NonNull RelativeLayout topBar, @NonNull TextView tvPageAmount) {
    this.rootView = rootView;
    this.headerBarPhotoBack = headerBarPhotoBack;
    this.headerBarPhotoBrowse = headerBarPhotoBrowse;
    this.headerBarPhotoCount = headerBarPhotoCount;
    this.headerBarPhotoLanTransfer = headerBarPhotoLanTransfer;
    this.ibCancel2back = ibCancel2back;
    this.ibDelete = ibDelete;
    this.ibEdit = ibEdit;
    this.topBar = topBar;
    this.tvPageAmount = tvPageAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root itself comes back for bind, while the parent
    // still contributes layout params. Attaching happens on the next line only when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_album_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumTopbarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.header_bar_photo_back;
      ImageButton headerBarPhotoBack = rootView.findViewById(id);
      if (headerBarPhotoBack == null) {
        break missingId;
      }

      id = R.id.header_bar_photo_browse;
      RelativeLayout headerBarPhotoBrowse = rootView.findViewById(id);
      if (headerBarPhotoBrowse == null) {
        break missingId;
      }

      id = R.id.header_bar_photo_count;
      TextView headerBarPhotoCount = rootView.findViewById(id);
      if (headerBarPhotoCount == null) {
        break missingId;
      }

      id = R.id.header_bar_photo_lanTransfer;
      TextView headerBarPhotoLanTransfer = rootView.findViewById(id);
      if (headerBarPhotoLanTransfer == null) {
        break missingId;
      }

      id = R.id.ib_cancel2back;
      ImageButton ibCancel2back = rootView.findViewById(id);
      if (ibCancel2back == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      ImageButton ibDelete = rootView.findViewById(id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      ImageButton ibEdit = rootView.findViewById(id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_pageAmount;
      TextView tvPageAmount = rootView.findViewById(id);
      if (tvPageAmount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, the same type getRoot declares.
      return new ItemAlbumTopbarBinding((LinearLayout) rootView, headerBarPhotoBack,
          headerBarPhotoBrowse, headerBarPhotoCount, headerBarPhotoLanTransfer, ibCancel2back,
          ibDelete, ibEdit, topBar, tvPageAmount);
    }
    // For example, if topBar alone were absent, the eight earlier lookups would succeed and the
    // message would name the topBar resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

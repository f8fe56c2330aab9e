/*
 * Binds the popup_image_enhance_adjust layout: a FrameLayout root holding a reset ImageButton, a
 * RecyclerView of thumbnails and a contrast SeekBar. inflate builds the tree and calls bind. bind
 * looks each of the three children up by ID and creates the binding only if every lookup succeeds.
 * The seek bar's range and listeners are not set here; callers configure the views through the
 * public fields.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupImageEnhanceAdjustBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ibReset;

  @NonNull
  public final RecyclerView listThumb;

  @NonNull
  public final SeekBar sbarContrast;

  private PopupImageEnhanceAdjustBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton ibReset, @NonNull RecyclerView listThumb,
      @NonNull SeekBar sbarContrast) {
    this.rootView = rootView;
    this.ibReset = ibReset;
    this.listThumb = listThumb;
    this.sbarContrast = sbarContrast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImageEnhanceAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImageEnhanceAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. The inflater does not
    // attach, so the returned value is the layout's FrameLayout root.
    View root = inflater.inflate(R.layout.popup_image_enhance_adjust, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImageEnhanceAdjustBinding bind(@NonNull View rootView) {
    // id is set before each lookup. The error path after the block can therefore report which of
    // the three views is missing.
    int id;
    missingId: {
      id = R.id.ib_reset;
      ImageButton ibReset = rootView.findViewById(id);
      if (ibReset == null) {
        break missingId;
      }

      // This is reached only after ib_reset was found. Lookups stop at the first missing child.
      id = R.id.list_thumb;
      RecyclerView listThumb = rootView.findViewById(id);
      if (listThumb == null) {
        break missingId;
      }

      // For example, if only sbar_contrast is absent, the first two lookups pass, id becomes
      // R.id.sbar_contrast, and the break reports that entry.
      id = R.id.sbar_contrast;
      SeekBar sbarContrast = rootView.findViewById(id);
      if (sbarContrast == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after all three
      // children were found.
      return new PopupImageEnhanceAdjustBinding((FrameLayout) rootView, ibReset, listThumb,
          sbarContrast);
    }
    // Uses the resource's full name, not the raw int, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

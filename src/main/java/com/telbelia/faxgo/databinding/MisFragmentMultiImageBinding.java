/*
 * Binds mis_fragment_multi_image: a RelativeLayout root with a category Button, a footer
 * RelativeLayout, a GridView and a preview TextView. The layout field is the root itself rather
 * than a looked-up child, so getRoot and layout return one object. inflate builds the tree and
 * delegates to bind. bind resolves the remaining views in a fixed order and stops at the first
 * missing one, throwing with its resource name.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class MisFragmentMultiImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button categoryBtn;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final GridView grid;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvPreview;

  private MisFragmentMultiImageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button categoryBtn, @NonNull RelativeLayout footer, @NonNull GridView grid,
      @NonNull RelativeLayout layout, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
    this.footer = footer;
    this.grid = grid;
    this.layout = layout;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisFragmentMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisFragmentMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the RelativeLayout root that bind casts;
    // attaching, when asked, is done by a separate addView.
    View root = inflater.inflate(R.layout.mis_fragment_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisFragmentMultiImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_btn;
      Button categoryBtn = rootView.findViewById(id);
      if (categoryBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.grid;
      GridView grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      // There is no lookup for layout: the root is cast directly. This happens after grid is found
      // and before tv_preview is searched, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      return new MisFragmentMultiImageBinding((RelativeLayout) rootView, categoryBtn, footer, grid,
          layout, tvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If footer and tv_preview are both missing, the search stops at footer, so only footer's
    // resource name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

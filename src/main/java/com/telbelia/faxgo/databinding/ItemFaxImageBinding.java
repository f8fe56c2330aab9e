/*
 * Binds a layout whose FrameLayout root holds one ImageView, and exposes both views as public
 * final fields. Both inflate overloads end in bind, and a view that is already inflated can be
 * passed to bind directly. bind checks the one required child and throws if it is absent, so any
 * binding it returns has non-null fields.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemFaxImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageFax;

  @NonNull
  public final FrameLayout layoutImageFax;

  private ItemFaxImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageFax,
      @NonNull FrameLayout layoutImageFax) {
    this.rootView = rootView;
    this.imageFax = imageFax;
    this.layoutImageFax = layoutImageFax;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaxImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaxImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attach is forced
    // to false so the inflater returns the layout's own root rather than the parent. Attaching is
    // then done by hand, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_fax_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaxImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ImageView imageFax = rootView.findViewById(R.id.image_fax);
      if (imageFax == null) {
        id = R.id.image_fax;
        break missingId;
      }

      // layoutImageFax is the root view itself, so it and getRoot return the same object and need
      // no lookup or null check.
      FrameLayout layoutImageFax = (FrameLayout) rootView;

      return new ItemFaxImageBinding((FrameLayout) rootView, imageFax, layoutImageFax);
    }
    // getResourceName gives the full package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

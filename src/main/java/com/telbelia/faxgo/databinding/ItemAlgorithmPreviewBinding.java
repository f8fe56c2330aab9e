/*
 * Binds item_algorithm_preview, a LinearLayout root holding a background ImageView, a preview
 * ImageView and a TextView, to typed fields. inflate creates the tree and hands it to bind, which
 * looks up the three children in order and builds the binding only when none is missing. An absent
 * child causes a NullPointerException naming its resource id, so the public fields are never null
 * on a returned instance.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemAlgorithmPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final TextView textAlgorithm;

  private ItemAlgorithmPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBackground, @NonNull ImageView imagePreview,
      @NonNull TextView textAlgorithm) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.imagePreview = imagePreview;
    this.textAlgorithm = textAlgorithm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlgorithmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlgorithmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root rather than the parent. A
    // true attachToParent then adds that root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_algorithm_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlgorithmPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.image_background;
      ImageView imageBackground = rootView.findViewById(id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = rootView.findViewById(id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.text_algorithm;
      TextView textAlgorithm = rootView.findViewById(id);
      if (textAlgorithm == null) {
        break missingId;
      }

      return new ItemAlgorithmPreviewBinding((LinearLayout) rootView, imageBackground, imagePreview,
          textAlgorithm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

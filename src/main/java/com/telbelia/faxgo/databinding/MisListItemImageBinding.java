/*
 * Wraps the mis_list_item_image layout, a FrameLayout root holding a checkmark ImageView, a
 * SquaredImageView, an ImageButton and a plain View, so callers reach each child through a typed
 * field instead of repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves the four children by ID and is the only caller of the private
 * constructor. The fields are final, so a binding keeps the same views for its whole life.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.customalbum.SquaredImageView;

public final class MisListItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final SquaredImageView image;

  @NonNull
  public final ImageButton imageDeleteSign;

  @NonNull
  public final View mask;

  private MisListItemImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkmark,
      @NonNull SquaredImageView image, @NonNull ImageButton imageDeleteSign, @NonNull View mask) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.image = image;
    this.imageDeleteSign = imageDeleteSign;
    this.mask = mask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters for that parent
    // type. Attachment is passed as false here and done by hand below, so bind receives the same
    // root in both cases.
    View root = inflater.inflate(R.layout.mis_list_item_image, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails. The one-argument inflate
    // passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisListItemImageBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a lookup returns null, control breaks
    // out of the labeled block and the code after it can name exactly that view.
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = rootView.findViewById(id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.image;
      SquaredImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_delete_sign;
      ImageButton imageDeleteSign = rootView.findViewById(id);
      if (imageDeleteSign == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      // Each child has been checked for null by this point. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new MisListItemImageBinding((FrameLayout) rootView, checkmark, image,
          imageDeleteSign, mask);
    }
    // getResourceName turns the int ID into its full package:type/entry name. For example, if
    // image_delete_sign is absent, id still holds R.id.image_delete_sign, so the message ends with
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

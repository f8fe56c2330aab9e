/*
 * Binds the fragment_deleted_fax layout, exposing its root RelativeLayout, an ImageView, the
 * layout_empty LinearLayout and a SwipeRecyclerView list. bind looks the three children up by ID
 * in that order and constructs the binding only when all are found, otherwise it throws naming the
 * first missing ID. Both inflate overloads inflate the layout without attaching, optionally add it
 * to the parent, then call bind.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentDeletedFaxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final SwipeRecyclerView listDeleteFax;

  private FragmentDeletedFaxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutEmpty, @NonNull SwipeRecyclerView listDeleteFax) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutEmpty = layoutEmpty;
    this.listDeleteFax = listDeleteFax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletedFaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeletedFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params matched to the parent, and a
    // true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_deleted_fax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeletedFaxBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Looks up R.id.imageView, so the layout must declare a view with exactly that ID, and
      // findViewById searches the root and all its descendants.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.list_delete_fax;
      SwipeRecyclerView listDeleteFax = rootView.findViewById(id);
      if (listDeleteFax == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, or a ClassCastException is
      // thrown after all three lookups passed.
      return new FragmentDeletedFaxBinding((RelativeLayout) rootView, imageView, layoutEmpty,
          listDeleteFax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

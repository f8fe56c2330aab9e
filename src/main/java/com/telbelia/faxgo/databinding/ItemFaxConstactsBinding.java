/*
 * Binds the item_fax_constacts layout, whose LinearLayout root contains ten required children: a
 * checkbox, an image button, three nested LinearLayouts, a RecyclerView, a RoundedLetterView and
 * three text views. inflate builds the tree and hands its root to bind, which searches for each
 * child by id in a fixed order. A missing child ends the search and raises an exception naming it,
 * so a returned binding has every field set.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.RoundedLetterView;

public final class ItemFaxConstactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageButton ibMorePhone;

  @NonNull
  public final LinearLayout layoutItemRoot;

  @NonNull
  public final LinearLayout llConstact;

  @NonNull
  public final LinearLayout llMainItem;

  /**
   * A nested list inside each item; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as RoundedLetterView, so the view with id rlv_icon must be that class or a subclass;
   * otherwise findViewById's generic result fails with ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final RoundedLetterView rlvIcon;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private ItemFaxConstactsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageButton ibMorePhone, @NonNull LinearLayout layoutItemRoot,
      @NonNull LinearLayout llConstact, @NonNull LinearLayout llMainItem,
      @NonNull RecyclerView recyclerView, @NonNull RoundedLetterView rlvIcon,
      @NonNull TextView tvCatalog, @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ibMorePhone = ibMorePhone;
    this.layoutItemRoot = layoutItemRoot;
    this.llConstact = llConstact;
    this.llMainItem = llMainItem;
    this.recyclerView = recyclerView;
    this.rlvIcon = rlvIcon;
    this.tvCatalog = tvCatalog;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaxConstactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaxConstactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to generate layout params. It may be null, in which case
    // attachToParent must be false.
    View root = inflater.inflate(R.layout.item_fax_constacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaxConstactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the same order as the constructor's parameters; the first null leaves the
    // block with id pointing at the view that was not found.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ib_morePhone;
      ImageButton ibMorePhone = rootView.findViewById(id);
      if (ibMorePhone == null) {
        break missingId;
      }

      id = R.id.layout_item_root;
      LinearLayout layoutItemRoot = rootView.findViewById(id);
      if (layoutItemRoot == null) {
        break missingId;
      }

      id = R.id.ll_constact;
      LinearLayout llConstact = rootView.findViewById(id);
      if (llConstact == null) {
        break missingId;
      }

      id = R.id.ll_mainItem;
      LinearLayout llMainItem = rootView.findViewById(id);
      if (llMainItem == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlv_icon;
      RoundedLetterView rlvIcon = rootView.findViewById(id);
      if (rlvIcon == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = rootView.findViewById(id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Requires a LinearLayout root; after the cast, all eleven references, including the root,
      // are stored in the binding.
      return new ItemFaxConstactsBinding((LinearLayout) rootView, checkBox, ibMorePhone,
          layoutItemRoot, llConstact, llMainItem, recyclerView, rlvIcon, tvCatalog, tvDescription,
          tvName);
    }
    // Example: if tv_catalog is absent, the seven lookups before it succeed, id equals
    // R.id.tv_catalog, and the message ends with id/tv_catalog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

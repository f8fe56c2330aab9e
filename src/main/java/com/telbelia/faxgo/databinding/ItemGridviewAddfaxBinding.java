/*
 * Binds a grid cell layout whose RelativeLayout root holds an ImageButton, an ImageView and a
 * TextView, and exposes each as a final field. The two inflate overloads both finish in bind. bind
 * looks up delete_markview, iv_faxinfo_grid and tv_faxpage in that order and throws as soon as one
 * is missing. The binding holds only these view references and does not change them.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemGridviewAddfaxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the two below it are set once in the private constructor and are never
   * reassigned.
   */
  @NonNull
  public final ImageButton deleteMarkview;

  @NonNull
  public final ImageView ivFaxinfoGrid;

  @NonNull
  public final TextView tvFaxpage;

  private ItemGridviewAddfaxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton deleteMarkview, @NonNull ImageView ivFaxinfoGrid,
      @NonNull TextView tvFaxpage) {
    this.rootView = rootView;
    this.deleteMarkview = deleteMarkview;
    this.ivFaxinfoGrid = ivFaxinfoGrid;
    this.tvFaxpage = tvFaxpage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewAddfaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewAddfaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is passed as false, the inflater returns the layout root instead of the
    // parent. This keeps bind working on the cell's own root in both paths.
    View root = inflater.inflate(R.layout.item_gridview_addfax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewAddfaxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If delete_markview is found but iv_faxinfo_grid is not, the block is left at that point
      // and tv_faxpage is never searched.
      ImageButton deleteMarkview = rootView.findViewById(R.id.delete_markview);
      if (deleteMarkview == null) {
        id = R.id.delete_markview;
        break missingId;
      }

      ImageView ivFaxinfoGrid = rootView.findViewById(R.id.iv_faxinfo_grid);
      if (ivFaxinfoGrid == null) {
        id = R.id.iv_faxinfo_grid;
        break missingId;
      }

      TextView tvFaxpage = rootView.findViewById(R.id.tv_faxpage);
      if (tvFaxpage == null) {
        id = R.id.tv_faxpage;
        break missingId;
      }

      // The root is cast to RelativeLayout; a cell layout with a different root type throws
      // ClassCastException.
      return new ItemGridviewAddfaxBinding((RelativeLayout) rootView, deleteMarkview, ivFaxinfoGrid,
          tvFaxpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

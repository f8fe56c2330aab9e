/*
 * Binds mis_activity_default, holding its LinearLayout root, a commit Button, an image_grid
 * FrameLayout, a Toolbar and a title TextView. flAlbumContent is not looked up by id: it is the
 * root itself, so it and getRoot refer to one object. inflate builds the tree and delegates to
 * bind. bind resolves the children in order and throws at the first missing id, so a returned
 * binding has every field set.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class MisActivityDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final LinearLayout flAlbumContent;

  @NonNull
  public final FrameLayout imageGrid;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private MisActivityDefaultBinding(@NonNull LinearLayout rootView, @NonNull Button commit,
      @NonNull LinearLayout flAlbumContent, @NonNull FrameLayout imageGrid,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commit = commit;
    this.flAlbumContent = flAlbumContent;
    this.imageGrid = imageGrid;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the separate addView keeps the inflated
    // LinearLayout as the view handed to bind.
    View root = inflater.inflate(R.layout.mis_activity_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisActivityDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.commit;
      Button commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      // The root doubles as flAlbumContent. This cast sits between the commit and image_grid
      // lookups, so a root of another type throws ClassCastException after commit is found and
      // before image_grid is searched.
      LinearLayout flAlbumContent = (LinearLayout) rootView;

      id = R.id.image_grid;
      FrameLayout imageGrid = rootView.findViewById(id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast of rootView repeats the one above and cannot fail once that one has passed.
      return new MisActivityDefaultBinding((LinearLayout) rootView, commit, flAlbumContent,
          imageGrid, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

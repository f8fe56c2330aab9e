/*
 * Gives typed access to the root LinearLayout of the activity_group_details layout and eight
 * required children. Among them are a SwipeRecyclerView from the yanzhenjie library and the app's
 * own ClickImageView and RoundedLetterView. inflate builds the view tree and bind resolves the
 * children; a binding exists only once all eight are found.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.telbelia.faxgo.ui.widget.RoundedLetterView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityGroupDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnImportMember;

  @NonNull
  public final TextView deleteGroup;

  @NonNull
  public final ClickImageView imageMore;

  @NonNull
  public final RoundedLetterView ivPortrait;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so the layout element with
   * ID toolbar must be of this class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGroupName;

  private ActivityGroupDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnImportMember, @NonNull TextView deleteGroup,
      @NonNull ClickImageView imageMore, @NonNull RoundedLetterView ivPortrait,
      @NonNull SwipeRecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvEmpty,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.btnImportMember = btnImportMember;
    this.deleteGroup = deleteGroup;
    this.imageMore = imageMore;
    this.ivPortrait = ivPortrait;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the layout's own root; true would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_group_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here: a null parent with attachToParent true fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDetailsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btn_importMember;
      // findViewById is generic, so each assignment carries an implicit cast. A view of the wrong
      // class under this ID throws ClassCastException rather than reaching the null check.
      Button btnImportMember = rootView.findViewById(id);
      if (btnImportMember == null) {
        break missingId;
      }

      id = R.id.deleteGroup;
      TextView deleteGroup = rootView.findViewById(id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.image_more;
      ClickImageView imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      RoundedLetterView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_groupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ActivityGroupDetailsBinding((LinearLayout) rootView, btnImportMember, deleteGroup,
          imageMore, ivPortrait, recyclerView, toolbar, tvEmpty, tvGroupName);
    }
    // This is reached only by a break, so id then holds the last ID assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

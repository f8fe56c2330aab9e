package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class RecyclerviewFooterViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  public final RelativeLayout layoutLoadMore;

  public final ProgressBar progressView;

  public final TextView tvContent;

  private RecyclerviewFooterViewBinding(RelativeLayout rootView, RelativeLayout layoutLoadMore,
      ProgressBar progressView, TextView tvContent) {
    this.rootView = rootView;
    this.layoutLoadMore = layoutLoadMore;
    this.progressView = progressView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_footer_view, parent, false);
    // parent must be non-null here; inflation above never attaches on its own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFooterViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    RelativeLayout layoutLoadMore = (RelativeLayout) rootView;

    int id;
    // Only progress_view and tv_content can raise the missing-view error; if both are absent,
    // progress_view is named because it is checked first.
    missingId: {
      id = R.id.progress_view;
      ProgressBar progressView = rootView.findViewById(R.id.progress_view);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      return new RecyclerviewFooterViewBinding((RelativeLayout) rootView, layoutLoadMore,
          progressView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

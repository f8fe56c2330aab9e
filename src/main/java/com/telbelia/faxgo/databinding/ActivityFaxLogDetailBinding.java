/*
 * Binds the activity_fax_log_detail layout: a root LinearLayout with two search-step buttons, a
 * search field, a progress bar, a date text, the toolbar and a WebView. inflate builds the tree
 * and passes it to bind. bind resolves each child id in order; the content field is the root
 * itself. The binding is built only when every lookup succeeds. The first missing id is reported
 * through a NullPointerException.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.contacts.ClearEditText;

public final class ActivityFaxLogDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionSearchNext;

  @NonNull
  public final ImageButton actionSearchPre;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ClearEditText editSearchText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textFaxLogDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Private. Only bind supplies these arguments, and bind passes the same root object as both
   * rootView and content.
   */
  private ActivityFaxLogDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionSearchNext, @NonNull ImageButton actionSearchPre,
      @NonNull LinearLayout content, @NonNull ClearEditText editSearchText,
      @NonNull ProgressBar progressBar, @NonNull TextView textFaxLogDate,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionSearchNext = actionSearchNext;
    this.actionSearchPre = actionSearchPre;
    this.content = content;
    this.editSearchText = editSearchText;
    this.progressBar = progressBar;
    this.textFaxLogDate = textFaxLogDate;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaxLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaxLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never lets the inflater attach. The manual addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fax_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaxLogDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_search_next;
      ImageButton actionSearchNext = rootView.findViewById(id);
      if (actionSearchNext == null) {
        break missingId;
      }

      id = R.id.action_search_pre;
      ImageButton actionSearchPre = rootView.findViewById(id);
      if (actionSearchPre == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so content can never be reported missing, and
      // getRoot() and content are the same LinearLayout. A non-LinearLayout root throws
      // ClassCastException here, before the remaining ids are checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.edit_search_text;
      ClearEditText editSearchText = rootView.findViewById(id);
      if (editSearchText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_fax_log_date;
      TextView textFaxLogDate = rootView.findViewById(id);
      if (textFaxLogDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is checked last, so a layout missing both webView and an earlier view reports the
      // earlier one.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root a second time; it is the same object already held in content.
      return new ActivityFaxLogDetailBinding((LinearLayout) rootView, actionSearchNext,
          actionSearchPre, content, editSearchText, progressBar, textFaxLogDate, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the single required image view of the add_faxpage_footer_view layout, whose root must be a
 * RelativeLayout. Inflating and binding both end in bind, which returns a new holder or throws a
 * NullPointerException naming the missing id.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class AddFaxpageFooterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addFaxPage;

  private AddFaxpageFooterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addFaxPage) {
    this.rootView = rootView;
    this.addFaxPage = addFaxPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFaxpageFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFaxpageFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; the manual addView
    // then attaches it only on request.
    View root = inflater.inflate(R.layout.add_faxpage_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFaxpageFooterViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView addFaxPage = rootView.findViewById(R.id.add_fax_page);
      if (addFaxPage == null) {
        id = R.id.add_fax_page;
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // the child was found.
      return new AddFaxpageFooterViewBinding((RelativeLayout) rootView, addFaxPage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

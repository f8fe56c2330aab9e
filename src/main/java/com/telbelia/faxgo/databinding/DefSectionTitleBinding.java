/*
 * Binds the def_section_title layout, a LinearLayout root with one required header text view, both
 * on the inflate path and for an existing view.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class DefSectionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  private DefSectionTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned, which bind needs; attaching by hand
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.def_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView header = rootView.findViewById(R.id.header);
      // The check is inverted compared with the other bindings: success returns from inside the
      // block, and a null header falls out of it to the throw, with id set just below.
      if (header != null) {
        return new DefSectionTitleBinding((LinearLayout) rootView, header);
      }
      id = R.id.header;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

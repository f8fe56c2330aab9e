/*
 * Binds the dialog_country_list layout, a LinearLayout whose only bound child is the
 * list_countries RecyclerView. Both inflate overloads end in bind, which requires that
 * RecyclerView to be present and the root to be a LinearLayout.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class DialogCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listCountries;

  private DialogCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listCountries) {
    this.rootView = rootView;
    this.listCountries = listCountries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent then adds the root by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, any failure names list_countries.
    missingId: {
      id = R.id.list_countries;
      RecyclerView listCountries = rootView.findViewById(id);
      if (listCountries == null) {
        break missingId;
      }

      // The RecyclerView is handed over as found. This class sets no adapter or layout manager on
      // it.
      return new DialogCountryListBinding((LinearLayout) rootView, listCountries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

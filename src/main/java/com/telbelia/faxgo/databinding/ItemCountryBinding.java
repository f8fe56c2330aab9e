/*
 * Holds typed references to the views of the item_country layout so callers can reach them without
 * their own lookups. Either inflate builds the view tree and passes its root to bind, or a caller
 * with an existing tree calls bind directly. bind checks that each required child exists and
 * throws if one does not, so a constructed binding always has non-null fields.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind casts the root itself
   * instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout layoutCountryCodeBg;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final TextView textZh;

  private ItemCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutCountryCodeBg, @NonNull TextView textCountryCode,
      @NonNull TextView textZh) {
    this.rootView = rootView;
    this.layoutCountryCodeBg = layoutCountryCodeBg;
    this.textCountryCode = textCountryCode;
    this.textZh = textZh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // that parent without adding the view, so the addView below is the only attach. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    RelativeLayout layoutCountryCodeBg = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.text_country_code;
      TextView textCountryCode = rootView.findViewById(id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.text_zh;
      TextView textZh = rootView.findViewById(id);
      if (textZh == null) {
        break missingId;
      }

      return new ItemCountryBinding((RelativeLayout) rootView, layoutCountryCodeBg,
          textCountryCode, textZh);
    }
    // Turns the id of the first lookup that came back null into its full resource name in
    // package:type/entry form, ending in id/text_zh for example, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

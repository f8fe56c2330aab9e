/*
 * Binds the fragment_select_line_status layout to typed references: a LinearLayout root holding
 * two RelativeLayout rows, a RecyclerView and two TextViews. Callers either inflate the layout
 * through one of the inflate methods or pass an already inflated view to bind, and both paths end
 * in bind. bind finds all five child views by id and only then builds the object, throwing instead
 * of returning a partial binding, so every public field is non-null once an instance exists.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class FragmentSelectLineStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutLineOne;

  @NonNull
  public final RelativeLayout layoutLineTwo;

  @NonNull
  public final RecyclerView listLine;

  @NonNull
  public final TextView textLine1;

  @NonNull
  public final TextView textLine2;

  private FragmentSelectLineStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutLineOne, @NonNull RelativeLayout layoutLineTwo,
      @NonNull RecyclerView listLine, @NonNull TextView textLine1, @NonNull TextView textLine2) {
    this.rootView = rootView;
    this.layoutLineOne = layoutLineOne;
    this.layoutLineTwo = layoutLineTwo;
    this.listLine = listLine;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLineStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it. Attaching stays false here
    // because inflate would otherwise return the parent instead of the layout root that bind
    // expects. When attachToParent is true the view is added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_select_line_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLineStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.layout_line_one;
      RelativeLayout layoutLineOne = rootView.findViewById(id);
      if (layoutLineOne == null) {
        break missingId;
      }

      id = R.id.layout_line_two;
      RelativeLayout layoutLineTwo = rootView.findViewById(id);
      if (layoutLineTwo == null) {
        break missingId;
      }

      id = R.id.list_line;
      RecyclerView listLine = rootView.findViewById(id);
      if (listLine == null) {
        break missingId;
      }

      id = R.id.text_line1;
      TextView textLine1 = rootView.findViewById(id);
      if (textLine1 == null) {
        break missingId;
      }

      id = R.id.text_line2;
      TextView textLine2 = rootView.findViewById(id);
      if (textLine2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSelectLineStatusBinding((LinearLayout) rootView, layoutLineOne,
          layoutLineTwo, listLine, textLine1, textLine2);
    }
    // Reached only through a break. With list_line missing, for example, the message is "Missing
    // required view with ID: " followed by the package:id/list_line name that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

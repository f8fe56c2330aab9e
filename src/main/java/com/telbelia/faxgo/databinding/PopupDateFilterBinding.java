/*
 * Binds the popup_date_filter layout: a LinearLayout root, an OK TextView and an AirCalendarView
 * from the com.blanke library. Both inflate overloads inflate the resource and hand the root to
 * bind. bind looks up the two children and reuses the root itself as the background layout field.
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

import com.blanke.lib.view.AirCalendarView;
import com.telbelia.faxgo.R;

public final class PopupDateFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionOk;

  @NonNull
  public final AirCalendarView calendarView;

  /**
   * This is the same LinearLayout object as rootView. bind assigns it from the root by cast, with
   * no ID lookup.
   */
  @NonNull
  public final LinearLayout layoutPopupBg;

  private PopupDateFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView actionOk,
      @NonNull AirCalendarView calendarView, @NonNull LinearLayout layoutPopupBg) {
    this.rootView = rootView;
    this.actionOk = actionOk;
    this.calendarView = calendarView;
    this.layoutPopupBg = layoutPopupBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Adding it to the parent
    // happens in the next step.
    View root = inflater.inflate(R.layout.popup_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDateFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If action_ok is absent, the break happens with id equal to R.id.action_ok. calendar_view
      // is then never looked up.
      id = R.id.action_ok;
      TextView actionOk = rootView.findViewById(id);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      AirCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      // This step has no lookup and no null check, so it cannot send control to the error path. id
      // stays at R.id.calendar_view.
      LinearLayout layoutPopupBg = (LinearLayout) rootView;

      return new PopupDateFilterBinding((LinearLayout) rootView, actionOk, calendarView,
          layoutPopupBg);
    }
    // This point is reached only through a break, after id was set to the ID of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

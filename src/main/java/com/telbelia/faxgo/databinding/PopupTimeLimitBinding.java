/*
 * Holds typed references to the controls of a time-limit popup layout: two buttons, two text
 * views, a background layout and a time picker. Both inflate overloads end in bind, which looks up
 * every child by ID under one root. If any child is absent, bind throws a NullPointerException
 * naming it; otherwise each public field points into the tree that getRoot returns.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupTimeLimitBinding implements ViewBinding {
  /**
   * getRoot hands back this same object, so callers show or attach it, not a copy.
   */
  private final LinearLayout rootView;

  public final Button actionClear;

  public final Button actionOk;

  public final TextView textTimePickEnd;

  public final TextView textTimePickStart;

  public final LinearLayout timeDisplayBackground;

  public final TimePicker timePicker;

  /**
   * Private, so instances come only from bind, after all six children have been found non-null.
   */
  private PopupTimeLimitBinding(LinearLayout rootView, Button actionClear, Button actionOk,
      TextView textTimePickEnd, TextView textTimePickStart, LinearLayout timeDisplayBackground,
      TimePicker timePicker) {
    this.rootView = rootView;
    this.actionClear = actionClear;
    this.actionOk = actionOk;
    this.textTimePickEnd = textTimePickEnd;
    this.textTimePickStart = textTimePickStart;
    this.timeDisplayBackground = timeDisplayBackground;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params, and the caller must add it to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it; attaching is left to the next
    // step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_time_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTimeLimitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so on a break it still holds the ID that came back null; if
    // action_ok is absent, action_clear passes and id ends as R.id.action_ok.
    missingId: {
      id = R.id.action_clear;
      Button actionClear = rootView.findViewById(R.id.action_clear);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.action_ok;
      Button actionOk = rootView.findViewById(R.id.action_ok);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.text_time_pick_end;
      TextView textTimePickEnd = rootView.findViewById(R.id.text_time_pick_end);
      if (textTimePickEnd == null) {
        break missingId;
      }

      id = R.id.text_time_pick_start;
      TextView textTimePickStart = rootView.findViewById(R.id.text_time_pick_start);
      if (textTimePickStart == null) {
        break missingId;
      }

      id = R.id.time_display_background;
      LinearLayout timeDisplayBackground = rootView.findViewById(R.id.time_display_background);
      if (timeDisplayBackground == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = rootView.findViewById(R.id.time_picker);
      if (timePicker == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child exists.
      return new PopupTimeLimitBinding((LinearLayout) rootView, actionClear, actionOk,
          textTimePickEnd, textTimePickStart, timeDisplayBackground, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

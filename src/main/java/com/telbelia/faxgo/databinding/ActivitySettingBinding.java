/*
 * Wraps the activity_setting layout and exposes its toolbar, two LinearLayout rows and eight text
 * views as final fields. Callers either inflate the layout, which then calls bind on the new root,
 * or call bind directly on a view they already have. bind checks each ID in turn and stops at the
 * first absent view. It reports that view by resource name in a NullPointerException, so a
 * returned binding never holds a null field.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout root. It stays private and is reached through getRoot, whose return type is
   * narrowed to LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the ten after it are filled only by the constructor. Since bind never calls the
   * constructor with a null argument, callers can use them without null checks.
   */
  @NonNull
  public final LinearLayout layoutChangeLanguage;

  @NonNull
  public final LinearLayout layoutCheckUpdate;

  @NonNull
  public final TextView textCancelAccount;

  @NonNull
  public final TextView textClearData;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textLanguageSelected;

  @NonNull
  public final TextView textSetting;

  @NonNull
  public final TextView textUpdate;

  @NonNull
  public final TextView textVersionState;

  @NonNull
  public final TextView textViewLog;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutChangeLanguage, @NonNull LinearLayout layoutCheckUpdate,
      @NonNull TextView textCancelAccount, @NonNull TextView textClearData,
      @NonNull TextView textLanguage, @NonNull TextView textLanguageSelected,
      @NonNull TextView textSetting, @NonNull TextView textUpdate,
      @NonNull TextView textVersionState, @NonNull TextView textViewLog,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutChangeLanguage = layoutChangeLanguage;
    this.layoutCheckUpdate = layoutCheckUpdate;
    this.textCancelAccount = textCancelAccount;
    this.textClearData = textClearData;
    this.textLanguage = textLanguage;
    this.textLanguageSelected = textLanguageSelected;
    this.textSetting = textSetting;
    this.textUpdate = textUpdate;
    this.textVersionState = textVersionState;
    this.textViewLog = textViewLog;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so attributes on the layout's root that need a
    // container's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets suitable layout parameters; false stops
    // LayoutInflater from attaching the view and from returning the parent. If attachToParent is
    // true, the view is added after inflation, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root that was inflated elsewhere as well. For example, if text_clear_data is
   * absent, the three lookups before it succeed, the fourth breaks out with id equal to
   * R.id.text_clear_data, and the later lookups never run.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_change_language;
      LinearLayout layoutChangeLanguage = rootView.findViewById(id);
      if (layoutChangeLanguage == null) {
        break missingId;
      }

      id = R.id.layout_check_update;
      LinearLayout layoutCheckUpdate = rootView.findViewById(id);
      if (layoutCheckUpdate == null) {
        break missingId;
      }

      id = R.id.text_cancel_account;
      TextView textCancelAccount = rootView.findViewById(id);
      if (textCancelAccount == null) {
        break missingId;
      }

      id = R.id.text_clear_data;
      TextView textClearData = rootView.findViewById(id);
      if (textClearData == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = rootView.findViewById(id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.text_language_selected;
      TextView textLanguageSelected = rootView.findViewById(id);
      if (textLanguageSelected == null) {
        break missingId;
      }

      id = R.id.text_setting;
      TextView textSetting = rootView.findViewById(id);
      if (textSetting == null) {
        break missingId;
      }

      id = R.id.text_update;
      TextView textUpdate = rootView.findViewById(id);
      if (textUpdate == null) {
        break missingId;
      }

      id = R.id.text_version_state;
      TextView textVersionState = rootView.findViewById(id);
      if (textVersionState == null) {
        break missingId;
      }

      id = R.id.text_view_log;
      TextView textViewLog = rootView.findViewById(id);
      if (textViewLog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, layoutChangeLanguage,
          layoutCheckUpdate, textCancelAccount, textClearData, textLanguage, textLanguageSelected,
          textSetting, textUpdate, textVersionState, textViewLog, toolbar);
    }
    // getResourceName converts the numeric ID back to its package:type/entry name, so the
    // exception message ends with the layout's own name for the view, such as id/text_clear_data,
    // rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

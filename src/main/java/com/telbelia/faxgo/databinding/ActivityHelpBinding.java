/*
 * Gives typed access to the activity_help layout: its root LinearLayout, two LinearLayout
 * containers, seven TextViews and an appcompat Toolbar. bind checks all ten IDs in field order and
 * only then builds the binding, so a caller never receives one with a missing view. inflate just
 * produces the tree that bind inspects.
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

public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTechSupportEmail;

  @NonNull
  public final LinearLayout layoutTechSupportPhone;

  @NonNull
  public final TextView textGrade;

  @NonNull
  public final TextView textPrivacyProtectionGuideline;

  @NonNull
  public final TextView textQuestionFeedback;

  @NonNull
  public final TextView textTechSupportEmail;

  @NonNull
  public final TextView textTechSupportPhone;

  @NonNull
  public final TextView textUserAgreement;

  @NonNull
  public final TextView textVersionCode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus ten child views. The argument order in bind's final call must match this
   * list: several parameters share the TextView type, so a swap would still compile and silently
   * bind the wrong fields.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTechSupportEmail, @NonNull LinearLayout layoutTechSupportPhone,
      @NonNull TextView textGrade, @NonNull TextView textPrivacyProtectionGuideline,
      @NonNull TextView textQuestionFeedback, @NonNull TextView textTechSupportEmail,
      @NonNull TextView textTechSupportPhone, @NonNull TextView textUserAgreement,
      @NonNull TextView textVersionCode, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutTechSupportEmail = layoutTechSupportEmail;
    this.layoutTechSupportPhone = layoutTechSupportPhone;
    this.textGrade = textGrade;
    this.textPrivacyProtectionGuideline = textPrivacyProtectionGuideline;
    this.textQuestionFeedback = textQuestionFeedback;
    this.textTechSupportEmail = textTechSupportEmail;
    this.textTechSupportPhone = textTechSupportPhone;
    this.textUserAgreement = textUserAgreement;
    this.textVersionCode = textVersionCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type narrows ViewBinding's View to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root from a container, so
    // whichever container later receives the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here. Attaching is left to the next step so
    // that root stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing ID is reported.
    int id;
    missingId: {
      // findViewById checks the root itself and then its descendants, returning the first view
      // carrying the ID.
      id = R.id.layout_tech_support_email;
      LinearLayout layoutTechSupportEmail = rootView.findViewById(id);
      if (layoutTechSupportEmail == null) {
        break missingId;
      }

      id = R.id.layout_tech_support_phone;
      LinearLayout layoutTechSupportPhone = rootView.findViewById(id);
      if (layoutTechSupportPhone == null) {
        break missingId;
      }

      id = R.id.text_grade;
      TextView textGrade = rootView.findViewById(id);
      if (textGrade == null) {
        break missingId;
      }

      id = R.id.text_privacy_protection_guideline;
      TextView textPrivacyProtectionGuideline = rootView.findViewById(id);
      if (textPrivacyProtectionGuideline == null) {
        break missingId;
      }

      id = R.id.text_question_feedback;
      TextView textQuestionFeedback = rootView.findViewById(id);
      if (textQuestionFeedback == null) {
        break missingId;
      }

      id = R.id.text_tech_support_email;
      TextView textTechSupportEmail = rootView.findViewById(id);
      if (textTechSupportEmail == null) {
        break missingId;
      }

      id = R.id.text_tech_support_phone;
      TextView textTechSupportPhone = rootView.findViewById(id);
      if (textTechSupportPhone == null) {
        break missingId;
      }

      id = R.id.text_user_agreement;
      TextView textUserAgreement = rootView.findViewById(id);
      if (textUserAgreement == null) {
        break missingId;
      }

      // Suppose only text_version_code is absent: the eight lookups before it succeed, this one
      // breaks, toolbar is never looked up, and the message names text_version_code.
      id = R.id.text_version_code;
      TextView textVersionCode = rootView.findViewById(id);
      if (textVersionCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of activity_help is not a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, layoutTechSupportEmail,
          layoutTechSupportPhone, textGrade, textPrivacyProtectionGuideline, textQuestionFeedback,
          textTechSupportEmail, textTechSupportPhone, textUserAgreement, textVersionCode, toolbar);
    }
    // id still holds the failing ID here, and getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

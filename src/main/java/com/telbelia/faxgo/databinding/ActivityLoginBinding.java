/*
 * Gives typed access to the activity_login layout: its root RelativeLayout and fifteen named
 * views. These include two EditTexts, a CircleImageView from the hdodenhof library and the app's
 * RoundedLetterView. bind resolves fourteen of them by ID in field order, takes layoutLogin
 * straight from the root, then builds the binding; the first unresolved ID aborts it with an
 * exception naming that ID. inflate only produces the tree that bind reads.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.RoundedLetterView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * getRoot exposes this, and layoutLogin refers to the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionCreateLocalAccount;

  /**
   * Declared as a Button while actionCreateLocalAccount and actionForgetPassword are TextViews, so
   * the view under action_create_remote_account must be a Button or a subclass.
   */
  @NonNull
  public final Button actionCreateRemoteAccount;

  @NonNull
  public final TextView actionForgetPassword;

  @NonNull
  public final Button actionLogin;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final ImageView imageArrowEtUsername;

  @NonNull
  public final CircleImageView imageUserHeadImg;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEditPassword;

  /**
   * Not a child: bind assigns the root itself here, so any change made through this field also
   * affects rootView.
   */
  @NonNull
  public final RelativeLayout layoutLogin;

  @NonNull
  public final TextView textChangeLanguage;

  @NonNull
  public final TextView textMore;

  /**
   * Typed as the app's RoundedLetterView, so the layout element with that ID must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedLetterView textUserDefaultHeadImg;

  @NonNull
  public final TextView textVersionCode;

  /**
   * Sixteen arguments, many of them the same type. The order in bind's final call must match this
   * list, since swapping two TextViews or two EditTexts compiles and silently rebinds the fields.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionCreateLocalAccount, @NonNull Button actionCreateRemoteAccount,
      @NonNull TextView actionForgetPassword, @NonNull Button actionLogin,
      @NonNull EditText editPassword, @NonNull EditText editUsername,
      @NonNull ImageView imageArrowEtUsername, @NonNull CircleImageView imageUserHeadImg,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEditPassword,
      @NonNull RelativeLayout layoutLogin, @NonNull TextView textChangeLanguage,
      @NonNull TextView textMore, @NonNull RoundedLetterView textUserDefaultHeadImg,
      @NonNull TextView textVersionCode) {
    this.rootView = rootView;
    this.actionCreateLocalAccount = actionCreateLocalAccount;
    this.actionCreateRemoteAccount = actionCreateRemoteAccount;
    this.actionForgetPassword = actionForgetPassword;
    this.actionLogin = actionLogin;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.imageArrowEtUsername = imageArrowEtUsername;
    this.imageUserHeadImg = imageUserHeadImg;
    this.layoutContent = layoutContent;
    this.layoutEditPassword = layoutEditPassword;
    this.layoutLogin = layoutLogin;
    this.textChangeLanguage = textChangeLanguage;
    this.textMore = textMore;
    this.textUserDefaultHeadImg = textUserDefaultHeadImg;
    this.textVersionCode = textVersionCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root that bind casts;
    // passing true would return parent instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.action_create_local_account;
      TextView actionCreateLocalAccount = rootView.findViewById(id);
      if (actionCreateLocalAccount == null) {
        break missingId;
      }

      id = R.id.action_create_remote_account;
      Button actionCreateRemoteAccount = rootView.findViewById(id);
      if (actionCreateRemoteAccount == null) {
        break missingId;
      }

      id = R.id.action_forget_password;
      TextView actionForgetPassword = rootView.findViewById(id);
      if (actionForgetPassword == null) {
        break missingId;
      }

      id = R.id.action_login;
      Button actionLogin = rootView.findViewById(id);
      if (actionLogin == null) {
        break missingId;
      }

      // editPassword is looked up before editUsername, so if both are absent the message names
      // edit_password.
      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = rootView.findViewById(id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.image_arrow_et_username;
      ImageView imageArrowEtUsername = rootView.findViewById(id);
      if (imageArrowEtUsername == null) {
        break missingId;
      }

      id = R.id.image_user_headImg;
      CircleImageView imageUserHeadImg = rootView.findViewById(id);
      if (imageUserHeadImg == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_edit_password;
      LinearLayout layoutEditPassword = rootView.findViewById(id);
      if (layoutEditPassword == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so this step never breaks out. id still
      // holds layout_edit_password's ID here, and the next assignment replaces it before the next
      // check.
      RelativeLayout layoutLogin = (RelativeLayout) rootView;

      id = R.id.text_change_language;
      TextView textChangeLanguage = rootView.findViewById(id);
      if (textChangeLanguage == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = rootView.findViewById(id);
      if (textMore == null) {
        break missingId;
      }

      // Suppose every ID through text_more resolves and text_user_default_headImg does not. The
      // block breaks here, text_version_code is never looked up, and the message names
      // text_user_default_headImg.
      id = R.id.text_user_default_headImg;
      RoundedLetterView textUserDefaultHeadImg = rootView.findViewById(id);
      if (textUserDefaultHeadImg == null) {
        break missingId;
      }

      id = R.id.text_version_code;
      TextView textVersionCode = rootView.findViewById(id);
      if (textVersionCode == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout cannot fail at this point, because the same cast
      // already succeeded for layoutLogin.
      return new ActivityLoginBinding((RelativeLayout) rootView, actionCreateLocalAccount,
          actionCreateRemoteAccount, actionForgetPassword, actionLogin, editPassword, editUsername,
          imageArrowEtUsername, imageUserHeadImg, layoutContent, layoutEditPassword, layoutLogin,
          textChangeLanguage, textMore, textUserDefaultHeadImg, textVersionCode);
    }
    // getResourceName yields the full package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

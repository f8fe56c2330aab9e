/*
 * Binds the activity_contact_details layout, whose root is a RelativeLayout, to one final field
 * per required child view. The inflate overloads only build the tree and defer to bind, which does
 * every lookup. Construction happens only after all seventeen children are found, so a caller
 * either gets a complete binding or an exception naming the first missing id. Fields never change
 * after construction; getRoot returns the searched root.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.telbelia.faxgo.ui.widget.RoundedLetterView;

public final class ActivityContactDetailsBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with its RelativeLayout type, so callers can use
   * RelativeLayout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are filled once by the constructor, and bind guarantees each is non-null
   * before calling it.
   */
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ClickImageView ibModify;

  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageView ivAsterisk;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RelativeLayout rlContactRecord;

  @NonNull
  public final RecyclerView rvFaxNumber;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView textRemarks;

  @NonNull
  public final RoundedLetterView textRounderLetter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, passing views already checked for null in the same order as
   * the parameters.
   */
  private ActivityContactDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull ClickImageView ibModify, @NonNull ImageButton ibMore,
      @NonNull ImageButton ibShare, @NonNull ImageView ivAsterisk, @NonNull ImageView ivPortrait,
      @NonNull LinearLayout llGroup, @NonNull RelativeLayout rlContactRecord,
      @NonNull RecyclerView rvFaxNumber, @NonNull RecyclerView rvGroup,
      @NonNull TextView textRemarks, @NonNull RoundedLetterView textRounderLetter,
      @NonNull Toolbar toolbar, @NonNull TextView tvCompany, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ibModify = ibModify;
    this.ibMore = ibMore;
    this.ibShare = ibShare;
    this.ivAsterisk = ivAsterisk;
    this.ivPortrait = ivPortrait;
    this.llGroup = llGroup;
    this.rlContactRecord = rlContactRecord;
    this.rvFaxNumber = rvFaxNumber;
    this.rvGroup = rvGroup;
    this.textRemarks = textRemarks;
    this.textRounderLetter = textRounderLetter;
    this.toolbar = toolbar;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no container, so the root's layout params are left for whoever later
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and the add below is
    // done only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called whether or not the root was attached, so the checks are the same for both
    // paths.
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it identifies the failing view for the error
    // message.
    int id;
    // Each step stores the id first, then searches. A null result jumps past the constructor call
    // straight to the error, skipping all later lookups.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ib_modify;
      ClickImageView ibModify = rootView.findViewById(id);
      if (ibModify == null) {
        break missingId;
      }

      id = R.id.ib_more;
      ImageButton ibMore = rootView.findViewById(id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.ib_share;
      ImageButton ibShare = rootView.findViewById(id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.iv_asterisk;
      ImageView ivAsterisk = rootView.findViewById(id);
      if (ivAsterisk == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.rl_contactRecord;
      RelativeLayout rlContactRecord = rootView.findViewById(id);
      if (rlContactRecord == null) {
        break missingId;
      }

      id = R.id.rv_faxNumber;
      RecyclerView rvFaxNumber = rootView.findViewById(id);
      if (rvFaxNumber == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = rootView.findViewById(id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.text_remarks;
      TextView textRemarks = rootView.findViewById(id);
      if (textRemarks == null) {
        break missingId;
      }

      id = R.id.text_rounder_letter;
      RoundedLetterView textRounderLetter = rootView.findViewById(id);
      if (textRounderLetter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must itself be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ActivityContactDetailsBinding((RelativeLayout) rootView, btnDelete, ibModify,
          ibMore, ibShare, ivAsterisk, ivPortrait, llGroup, rlContactRecord, rvFaxNumber, rvGroup,
          textRemarks, textRounderLetter, toolbar, tvCompany, tvName, tvTitle);
    }
    // For example, if ib_share were absent, id would hold R.id.ib_share here and the message would
    // end with its resource name, of the form package:id/ib_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing view fails immediately at bind time, not later
    // at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

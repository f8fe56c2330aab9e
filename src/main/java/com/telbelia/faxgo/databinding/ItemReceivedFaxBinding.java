/*
 * Wraps the item_received_fax layout, whose root is a RelativeLayout, and keeps one public final
 * reference for each of 29 descendant views: eight image views, six nested layouts, a
 * RecyclerView, two views of the app's own classes and twelve text views. Callers get it through
 * inflate, which inflates the layout and hands the root to bind, or by calling bind on a view
 * inflated elsewhere. bind resolves every id in a fixed order before calling the private
 * constructor, so a returned binding never has a null field. A layout lacking any id stops at the
 * first missing one with a NullPointerException.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.device.widget.IOSLoadingView;
import com.telbelia.faxgo.ui.widget.RoundedLetterView;

public final class ItemReceivedFaxBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, which throws ClassCastException if the layout's top
   * element is another class, and getRoot hands it back with that narrowed type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The eight ImageView fields from here on map to the image_* ids, from image_error through
   * image_unread_tag, in the same order that bind checks them.
   */
  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ImageView imageExpand;

  @NonNull
  public final ImageView imageFaxIcon;

  @NonNull
  public final ImageView imageFaxIdentify;

  @NonNull
  public final ImageView imageIncomeAddress;

  @NonNull
  public final ImageView imageRemark;

  @NonNull
  public final ImageView imageStar;

  @NonNull
  public final ImageView imageUnreadTag;

  /**
   * layout_company_info, layout_error and layout_hide_message are cast to LinearLayout,
   * layout_expand to FrameLayout, and layout_fax_info and layout_loading to RelativeLayout. The
   * view under each id must be an instance of its cast type, or bind throws ClassCastException
   * rather than the NullPointerException used for missing ids.
   */
  @NonNull
  public final LinearLayout layoutCompanyInfo;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final FrameLayout layoutExpand;

  @NonNull
  public final RelativeLayout layoutFaxInfo;

  @NonNull
  public final LinearLayout layoutHideMessage;

  @NonNull
  public final RelativeLayout layoutLoading;

  /**
   * Looked up under list_fax_image; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listFaxImage;

  @NonNull
  public final IOSLoadingView loadingView;

  /**
   * Although it is named like the text fields, text_company is cast to RoundedLetterView, not
   * TextView, so the layout must keep that class under this id.
   */
  @NonNull
  public final RoundedLetterView textCompany;

  /**
   * The twelve TextView fields from here to textShowAll map to text_* ids; bind checks
   * text_distribution first and text_show_all last.
   */
  @NonNull
  public final TextView textDistribution;

  @NonNull
  public final TextView textDownloadProgress;

  @NonNull
  public final TextView textFaxIdentify;

  @NonNull
  public final TextView textFaxTo;

  @NonNull
  public final TextView textForward;

  @NonNull
  public final TextView textIncomeAddress;

  @NonNull
  public final TextView textIncomeName;

  @NonNull
  public final TextView textIncomeTel;

  @NonNull
  public final TextView textReceivedFaxTime;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final TextView textShowAll;

  /**
   * Because the constructor is private, bind is the only way to build a binding; it stores the 30
   * views it is given in the order bind looked them up.
   */
  private ItemReceivedFaxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageError,
      @NonNull ImageView imageExpand, @NonNull ImageView imageFaxIcon,
      @NonNull ImageView imageFaxIdentify, @NonNull ImageView imageIncomeAddress,
      @NonNull ImageView imageRemark, @NonNull ImageView imageStar, @NonNull ImageView imageUnreadTag,
      @NonNull LinearLayout layoutCompanyInfo, @NonNull LinearLayout layoutError,
      @NonNull FrameLayout layoutExpand, @NonNull RelativeLayout layoutFaxInfo,
      @NonNull LinearLayout layoutHideMessage, @NonNull RelativeLayout layoutLoading,
      @NonNull RecyclerView listFaxImage, @NonNull IOSLoadingView loadingView,
      @NonNull RoundedLetterView textCompany, @NonNull TextView textDistribution,
      @NonNull TextView textDownloadProgress, @NonNull TextView textFaxIdentify,
      @NonNull TextView textFaxTo, @NonNull TextView textForward,
      @NonNull TextView textIncomeAddress, @NonNull TextView textIncomeName,
      @NonNull TextView textIncomeTel, @NonNull TextView textReceivedFaxTime,
      @NonNull TextView textRemark, @NonNull TextView textReply, @NonNull TextView textShowAll) {
    this.rootView = rootView;
    this.imageError = imageError;
    this.imageExpand = imageExpand;
    this.imageFaxIcon = imageFaxIcon;
    this.imageFaxIdentify = imageFaxIdentify;
    this.imageIncomeAddress = imageIncomeAddress;
    this.imageRemark = imageRemark;
    this.imageStar = imageStar;
    this.imageUnreadTag = imageUnreadTag;
    this.layoutCompanyInfo = layoutCompanyInfo;
    this.layoutError = layoutError;
    this.layoutExpand = layoutExpand;
    this.layoutFaxInfo = layoutFaxInfo;
    this.layoutHideMessage = layoutHideMessage;
    this.layoutLoading = layoutLoading;
    this.listFaxImage = listFaxImage;
    this.loadingView = loadingView;
    this.textCompany = textCompany;
    this.textDistribution = textDistribution;
    this.textDownloadProgress = textDownloadProgress;
    this.textFaxIdentify = textFaxIdentify;
    this.textFaxTo = textFaxTo;
    this.textForward = textForward;
    this.textIncomeAddress = textIncomeAddress;
    this.textIncomeName = textIncomeName;
    this.textIncomeTel = textIncomeTel;
    this.textReceivedFaxTime = textReceivedFaxTime;
    this.textRemark = textRemark;
    this.textReply = textReply;
    this.textShowAll = textShowAll;
  }

  /**
   * Meets ViewBinding with a covariant RelativeLayout return, so callers get the root's layout
   * class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedFaxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the item root, which bind needs to
    // search and cast; with true it would return parent instead.
    View root = inflater.inflate(R.layout.item_received_fax, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedFaxBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    // Lookups follow the field order, so when several ids are missing the error names the earliest
    // one in this sequence; for example, a layout lacking both image_star and text_reply reports
    // image_star.
    missingId: {
      id = R.id.image_error;
      // findViewById checks the root itself and all of its descendants, so nesting depth in the
      // layout does not matter; if an id repeats, it returns the first match it reaches.
      ImageView imageError = (ImageView) rootView.findViewById(id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.image_expand;
      ImageView imageExpand = (ImageView) rootView.findViewById(id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.image_fax_icon;
      ImageView imageFaxIcon = (ImageView) rootView.findViewById(id);
      if (imageFaxIcon == null) {
        break missingId;
      }

      id = R.id.image_fax_identify;
      ImageView imageFaxIdentify = (ImageView) rootView.findViewById(id);
      if (imageFaxIdentify == null) {
        break missingId;
      }

      id = R.id.image_income_address;
      ImageView imageIncomeAddress = (ImageView) rootView.findViewById(id);
      if (imageIncomeAddress == null) {
        break missingId;
      }

      id = R.id.image_remark;
      ImageView imageRemark = (ImageView) rootView.findViewById(id);
      if (imageRemark == null) {
        break missingId;
      }

      id = R.id.image_star;
      ImageView imageStar = (ImageView) rootView.findViewById(id);
      if (imageStar == null) {
        break missingId;
      }

      id = R.id.image_unread_tag;
      ImageView imageUnreadTag = (ImageView) rootView.findViewById(id);
      if (imageUnreadTag == null) {
        break missingId;
      }

      id = R.id.layout_company_info;
      LinearLayout layoutCompanyInfo = (LinearLayout) rootView.findViewById(id);
      if (layoutCompanyInfo == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = (LinearLayout) rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_expand;
      FrameLayout layoutExpand = (FrameLayout) rootView.findViewById(id);
      if (layoutExpand == null) {
        break missingId;
      }

      id = R.id.layout_fax_info;
      RelativeLayout layoutFaxInfo = (RelativeLayout) rootView.findViewById(id);
      if (layoutFaxInfo == null) {
        break missingId;
      }

      id = R.id.layout_hide_message;
      LinearLayout layoutHideMessage = (LinearLayout) rootView.findViewById(id);
      if (layoutHideMessage == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = (RelativeLayout) rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.list_fax_image;
      // The cast targets the AndroidX RecyclerView class, so the layout must use
      // androidx.recyclerview.widget.RecyclerView for it to succeed.
      RecyclerView listFaxImage = (RecyclerView) rootView.findViewById(id);
      if (listFaxImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      IOSLoadingView loadingView = (IOSLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_company;
      RoundedLetterView textCompany = (RoundedLetterView) rootView.findViewById(id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_distribution;
      TextView textDistribution = (TextView) rootView.findViewById(id);
      if (textDistribution == null) {
        break missingId;
      }

      id = R.id.text_download_progress;
      TextView textDownloadProgress = (TextView) rootView.findViewById(id);
      if (textDownloadProgress == null) {
        break missingId;
      }

      id = R.id.text_fax_identify;
      TextView textFaxIdentify = (TextView) rootView.findViewById(id);
      if (textFaxIdentify == null) {
        break missingId;
      }

      id = R.id.text_fax_to;
      TextView textFaxTo = (TextView) rootView.findViewById(id);
      if (textFaxTo == null) {
        break missingId;
      }

      id = R.id.text_forward;
      TextView textForward = (TextView) rootView.findViewById(id);
      if (textForward == null) {
        break missingId;
      }

      id = R.id.text_income_address;
      TextView textIncomeAddress = (TextView) rootView.findViewById(id);
      if (textIncomeAddress == null) {
        break missingId;
      }

      id = R.id.text_income_name;
      TextView textIncomeName = (TextView) rootView.findViewById(id);
      if (textIncomeName == null) {
        break missingId;
      }

      id = R.id.text_income_tel;
      TextView textIncomeTel = (TextView) rootView.findViewById(id);
      if (textIncomeTel == null) {
        break missingId;
      }

      id = R.id.text_received_fax_time;
      TextView textReceivedFaxTime = (TextView) rootView.findViewById(id);
      if (textReceivedFaxTime == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = (TextView) rootView.findViewById(id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.text_reply;
      TextView textReply = (TextView) rootView.findViewById(id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.text_show_all;
      TextView textShowAll = (TextView) rootView.findViewById(id);
      if (textShowAll == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. Many parameters share a type, so a
      // swapped argument would compile but bind the wrong view; the order must stay in step with
      // the constructor's parameter list.
      return new ItemReceivedFaxBinding((RelativeLayout) rootView, imageError, imageExpand,
          imageFaxIcon, imageFaxIdentify, imageIncomeAddress, imageRemark, imageStar, imageUnreadTag,
          layoutCompanyInfo, layoutError, layoutExpand, layoutFaxInfo, layoutHideMessage,
          layoutLoading, listFaxImage, loadingView, textCompany, textDistribution,
          textDownloadProgress, textFaxIdentify, textFaxTo, textForward, textIncomeAddress,
          textIncomeName, textIncomeTel, textReceivedFaxTime, textRemark, textReply, textShowAll);
    }
    // id still holds the value from the failing lookup, and getResourceName gives it in
    // package:type/entry form, so a missing text_show_all yields a message ending in
    // id/text_show_all.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

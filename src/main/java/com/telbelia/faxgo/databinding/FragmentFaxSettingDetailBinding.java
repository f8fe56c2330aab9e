/*
 * Keeps typed references to 38 views of the fragment_fax_setting_detail layout and to its
 * LinearLayout root, so callers reach them as fields instead of searching by id. Either inflate
 * method builds the tree from that layout and hands it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks the views up one by one in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names its id. Only when every
 * lookup succeeds does the private constructor store the views, and getRoot then returns the root
 * they were found under.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.SwitchView;

/**
 * Instances never change after construction because every field is final. The constructor is
 * private, so the only way to get an instance is through bind, called directly or through inflate.
 */
public final class FragmentFaxSettingDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its declared type is why bind requires the root it
   * is given to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutAutoListenTime;

  @NonNull
  public final RelativeLayout layoutFaxCompany;

  @NonNull
  public final RelativeLayout layoutFaxCsid;

  @NonNull
  public final RelativeLayout layoutFaxNo;

  @NonNull
  public final RelativeLayout layoutInPrf;

  @NonNull
  public final RelativeLayout layoutIpPrf;

  @NonNull
  public final RelativeLayout layoutLineSendPriority;

  @NonNull
  public final RelativeLayout layoutLocalCode;

  @NonNull
  public final RelativeLayout layoutMrecvCode;

  @NonNull
  public final RelativeLayout layoutOutPrf;

  @NonNull
  public final RelativeLayout layoutReceiveFaxRate;

  @NonNull
  public final RelativeLayout layoutSendFaxRate;

  @NonNull
  public final RelativeLayout layoutTagFormat;

  /**
   * Declared as NestedScrollView, so the view carrying scroll_view_fax_setting in the layout must
   * be that class or a subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollViewFaxSetting;

  /**
   * The 10 SwitchView fields use the app's own widget class. As with every field, the layout must
   * declare each id on a view of that class, because a mismatch fails at the assignment in bind
   * with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SwitchView switchAutoRecv;

  @NonNull
  public final SwitchView switchDisableBeep;

  @NonNull
  public final SwitchView switchDisableLineSend;

  @NonNull
  public final SwitchView switchExtErrRecv;

  @NonNull
  public final SwitchView switchMustExt;

  @NonNull
  public final SwitchView switchReceiveEcm;

  @NonNull
  public final SwitchView switchReceiveVoiceTips;

  @NonNull
  public final SwitchView switchResetLine;

  @NonNull
  public final SwitchView switchSendEcm;

  @NonNull
  public final SwitchView switchSendVoiceTips;

  /**
   * The 14 TextView fields close the list. textLineSendPriorityTitle is a separate required view
   * next to textLineSendPriority, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final TextView textAutoListenTime;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textFaxIdentify;

  @NonNull
  public final TextView textFaxNo;

  @NonNull
  public final TextView textInPrf;

  @NonNull
  public final TextView textIpPrf;

  @NonNull
  public final TextView textLineSendPriority;

  @NonNull
  public final TextView textLineSendPriorityTitle;

  @NonNull
  public final TextView textLocalCode;

  @NonNull
  public final TextView textMrecvCode;

  @NonNull
  public final TextView textOutPrf;

  @NonNull
  public final TextView textReceiveFaxRate;

  @NonNull
  public final TextView textSendFaxRate;

  @NonNull
  public final TextView textTagFormat;

  /**
   * Only stores its arguments. Many parameters share a type, so their order must match the call in
   * bind exactly: swapping two RelativeLayout or two TextView arguments still compiles but wires
   * each field to the wrong view.
   */
  private FragmentFaxSettingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutAutoListenTime, @NonNull RelativeLayout layoutFaxCompany,
      @NonNull RelativeLayout layoutFaxCsid, @NonNull RelativeLayout layoutFaxNo,
      @NonNull RelativeLayout layoutInPrf, @NonNull RelativeLayout layoutIpPrf,
      @NonNull RelativeLayout layoutLineSendPriority, @NonNull RelativeLayout layoutLocalCode,
      @NonNull RelativeLayout layoutMrecvCode, @NonNull RelativeLayout layoutOutPrf,
      @NonNull RelativeLayout layoutReceiveFaxRate, @NonNull RelativeLayout layoutSendFaxRate,
      @NonNull RelativeLayout layoutTagFormat, @NonNull NestedScrollView scrollViewFaxSetting,
      @NonNull SwitchView switchAutoRecv, @NonNull SwitchView switchDisableBeep,
      @NonNull SwitchView switchDisableLineSend, @NonNull SwitchView switchExtErrRecv,
      @NonNull SwitchView switchMustExt, @NonNull SwitchView switchReceiveEcm,
      @NonNull SwitchView switchReceiveVoiceTips, @NonNull SwitchView switchResetLine,
      @NonNull SwitchView switchSendEcm, @NonNull SwitchView switchSendVoiceTips,
      @NonNull TextView textAutoListenTime, @NonNull TextView textCompany,
      @NonNull TextView textFaxIdentify, @NonNull TextView textFaxNo, @NonNull TextView textInPrf,
      @NonNull TextView textIpPrf, @NonNull TextView textLineSendPriority,
      @NonNull TextView textLineSendPriorityTitle, @NonNull TextView textLocalCode,
      @NonNull TextView textMrecvCode, @NonNull TextView textOutPrf,
      @NonNull TextView textReceiveFaxRate, @NonNull TextView textSendFaxRate,
      @NonNull TextView textTagFormat) {
    this.rootView = rootView;
    this.layoutAutoListenTime = layoutAutoListenTime;
    this.layoutFaxCompany = layoutFaxCompany;
    this.layoutFaxCsid = layoutFaxCsid;
    this.layoutFaxNo = layoutFaxNo;
    this.layoutInPrf = layoutInPrf;
    this.layoutIpPrf = layoutIpPrf;
    this.layoutLineSendPriority = layoutLineSendPriority;
    this.layoutLocalCode = layoutLocalCode;
    this.layoutMrecvCode = layoutMrecvCode;
    this.layoutOutPrf = layoutOutPrf;
    this.layoutReceiveFaxRate = layoutReceiveFaxRate;
    this.layoutSendFaxRate = layoutSendFaxRate;
    this.layoutTagFormat = layoutTagFormat;
    this.scrollViewFaxSetting = scrollViewFaxSetting;
    this.switchAutoRecv = switchAutoRecv;
    this.switchDisableBeep = switchDisableBeep;
    this.switchDisableLineSend = switchDisableLineSend;
    this.switchExtErrRecv = switchExtErrRecv;
    this.switchMustExt = switchMustExt;
    this.switchReceiveEcm = switchReceiveEcm;
    this.switchReceiveVoiceTips = switchReceiveVoiceTips;
    this.switchResetLine = switchResetLine;
    this.switchSendEcm = switchSendEcm;
    this.switchSendVoiceTips = switchSendVoiceTips;
    this.textAutoListenTime = textAutoListenTime;
    this.textCompany = textCompany;
    this.textFaxIdentify = textFaxIdentify;
    this.textFaxNo = textFaxNo;
    this.textInPrf = textInPrf;
    this.textIpPrf = textIpPrf;
    this.textLineSendPriority = textLineSendPriority;
    this.textLineSendPriorityTitle = textLineSendPriorityTitle;
    this.textLocalCode = textLocalCode;
    this.textMrecvCode = textMrecvCode;
    this.textOutPrf = textOutPrf;
    this.textReceiveFaxRate = textReceiveFaxRate;
    this.textSendFaxRate = textSendFaxRate;
    this.textTagFormat = textTagFormat;
  }

  /**
   * Meets ViewBinding.getRoot with a narrower return type, so callers get the LinearLayout without
   * a cast. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from. The view comes back unattached for the caller to place.
   */
  @NonNull
  public static FragmentFaxSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaxSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true, so the inflater returns the new
    // root rather than the parent. parent still supplies the LayoutParams, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_fax_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns a complete binding or throws, so callers never get one with missing views.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a LinearLayout and which contains all 38 ids.
   * Each id is searched with findViewById, which covers the root and all its descendants. If an id
   * appears more than once in the tree, only one of those views is bound.
   */
  @NonNull
  public static FragmentFaxSettingDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return inside it, so
    // control falls through to the throw with id still holding the id that failed. For example, if
    // layout_fax_company is absent, the first lookup succeeds, id becomes R.id.layout_fax_company,
    // and findViewById returns null. The message then names that id, and none of the later views
    // are looked up.
    missingId: {
      // id is reassigned before each lookup so the error path can name the view. A new lookup
      // added without first setting id would report the previous view instead.
      id = R.id.layout_auto_listen_time;
      RelativeLayout layoutAutoListenTime = rootView.findViewById(id);
      if (layoutAutoListenTime == null) {
        break missingId;
      }

      id = R.id.layout_fax_company;
      RelativeLayout layoutFaxCompany = rootView.findViewById(id);
      if (layoutFaxCompany == null) {
        break missingId;
      }

      id = R.id.layout_fax_csid;
      RelativeLayout layoutFaxCsid = rootView.findViewById(id);
      if (layoutFaxCsid == null) {
        break missingId;
      }

      id = R.id.layout_fax_no;
      RelativeLayout layoutFaxNo = rootView.findViewById(id);
      if (layoutFaxNo == null) {
        break missingId;
      }

      id = R.id.layout_in_prf;
      RelativeLayout layoutInPrf = rootView.findViewById(id);
      if (layoutInPrf == null) {
        break missingId;
      }

      id = R.id.layout_ip_prf;
      RelativeLayout layoutIpPrf = rootView.findViewById(id);
      if (layoutIpPrf == null) {
        break missingId;
      }

      id = R.id.layout_line_send_priority;
      RelativeLayout layoutLineSendPriority = rootView.findViewById(id);
      if (layoutLineSendPriority == null) {
        break missingId;
      }

      id = R.id.layout_local_code;
      RelativeLayout layoutLocalCode = rootView.findViewById(id);
      if (layoutLocalCode == null) {
        break missingId;
      }

      id = R.id.layout_mrecvCode;
      RelativeLayout layoutMrecvCode = rootView.findViewById(id);
      if (layoutMrecvCode == null) {
        break missingId;
      }

      id = R.id.layout_out_prf;
      RelativeLayout layoutOutPrf = rootView.findViewById(id);
      if (layoutOutPrf == null) {
        break missingId;
      }

      id = R.id.layout_receive_fax_rate;
      RelativeLayout layoutReceiveFaxRate = rootView.findViewById(id);
      if (layoutReceiveFaxRate == null) {
        break missingId;
      }

      id = R.id.layout_send_fax_rate;
      RelativeLayout layoutSendFaxRate = rootView.findViewById(id);
      if (layoutSendFaxRate == null) {
        break missingId;
      }

      id = R.id.layout_tag_format;
      RelativeLayout layoutTagFormat = rootView.findViewById(id);
      if (layoutTagFormat == null) {
        break missingId;
      }

      id = R.id.scroll_view_fax_setting;
      NestedScrollView scrollViewFaxSetting = rootView.findViewById(id);
      if (scrollViewFaxSetting == null) {
        break missingId;
      }

      // From here the lookups assign to SwitchView, and from text_auto_listen_time on they assign
      // to TextView. The order only decides which missing id is reported when several are absent.
      id = R.id.switch_auto_recv;
      SwitchView switchAutoRecv = rootView.findViewById(id);
      if (switchAutoRecv == null) {
        break missingId;
      }

      id = R.id.switch_disable_beep;
      SwitchView switchDisableBeep = rootView.findViewById(id);
      if (switchDisableBeep == null) {
        break missingId;
      }

      id = R.id.switch_disable_line_send;
      SwitchView switchDisableLineSend = rootView.findViewById(id);
      if (switchDisableLineSend == null) {
        break missingId;
      }

      id = R.id.switch_ext_err_recv;
      SwitchView switchExtErrRecv = rootView.findViewById(id);
      if (switchExtErrRecv == null) {
        break missingId;
      }

      id = R.id.switch_must_ext;
      SwitchView switchMustExt = rootView.findViewById(id);
      if (switchMustExt == null) {
        break missingId;
      }

      id = R.id.switch_receive_ecm;
      SwitchView switchReceiveEcm = rootView.findViewById(id);
      if (switchReceiveEcm == null) {
        break missingId;
      }

      id = R.id.switch_receive_voice_tips;
      SwitchView switchReceiveVoiceTips = rootView.findViewById(id);
      if (switchReceiveVoiceTips == null) {
        break missingId;
      }

      id = R.id.switch_reset_line;
      SwitchView switchResetLine = rootView.findViewById(id);
      if (switchResetLine == null) {
        break missingId;
      }

      id = R.id.switch_send_ecm;
      SwitchView switchSendEcm = rootView.findViewById(id);
      if (switchSendEcm == null) {
        break missingId;
      }

      id = R.id.switch_send_voice_tips;
      SwitchView switchSendVoiceTips = rootView.findViewById(id);
      if (switchSendVoiceTips == null) {
        break missingId;
      }

      id = R.id.text_auto_listen_time;
      TextView textAutoListenTime = rootView.findViewById(id);
      if (textAutoListenTime == null) {
        break missingId;
      }

      id = R.id.text_company;
      TextView textCompany = rootView.findViewById(id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_fax_identify;
      TextView textFaxIdentify = rootView.findViewById(id);
      if (textFaxIdentify == null) {
        break missingId;
      }

      id = R.id.text_fax_no;
      TextView textFaxNo = rootView.findViewById(id);
      if (textFaxNo == null) {
        break missingId;
      }

      id = R.id.text_in_prf;
      TextView textInPrf = rootView.findViewById(id);
      if (textInPrf == null) {
        break missingId;
      }

      id = R.id.text_ip_prf;
      TextView textIpPrf = rootView.findViewById(id);
      if (textIpPrf == null) {
        break missingId;
      }

      id = R.id.text_line_send_priority;
      TextView textLineSendPriority = rootView.findViewById(id);
      if (textLineSendPriority == null) {
        break missingId;
      }

      id = R.id.text_line_send_priority_title;
      TextView textLineSendPriorityTitle = rootView.findViewById(id);
      if (textLineSendPriorityTitle == null) {
        break missingId;
      }

      id = R.id.text_local_code;
      TextView textLocalCode = rootView.findViewById(id);
      if (textLocalCode == null) {
        break missingId;
      }

      id = R.id.text_mrecvCode;
      TextView textMrecvCode = rootView.findViewById(id);
      if (textMrecvCode == null) {
        break missingId;
      }

      id = R.id.text_out_prf;
      TextView textOutPrf = rootView.findViewById(id);
      if (textOutPrf == null) {
        break missingId;
      }

      id = R.id.text_receive_fax_rate;
      TextView textReceiveFaxRate = rootView.findViewById(id);
      if (textReceiveFaxRate == null) {
        break missingId;
      }

      id = R.id.text_send_fax_rate;
      TextView textSendFaxRate = rootView.findViewById(id);
      if (textSendFaxRate == null) {
        break missingId;
      }

      id = R.id.text_tag_format;
      TextView textTagFormat = rootView.findViewById(id);
      if (textTagFormat == null) {
        break missingId;
      }

      // The root is cast only after all 38 lookups succeed. If it is not a LinearLayout, this
      // throws ClassCastException instead of the missing-view NullPointerException.
      return new FragmentFaxSettingDetailBinding((LinearLayout) rootView, layoutAutoListenTime,
          layoutFaxCompany, layoutFaxCsid, layoutFaxNo, layoutInPrf, layoutIpPrf,
          layoutLineSendPriority, layoutLocalCode, layoutMrecvCode, layoutOutPrf,
          layoutReceiveFaxRate, layoutSendFaxRate, layoutTagFormat, scrollViewFaxSetting,
          switchAutoRecv, switchDisableBeep, switchDisableLineSend, switchExtErrRecv, switchMustExt,
          switchReceiveEcm, switchReceiveVoiceTips, switchResetLine, switchSendEcm,
          switchSendVoiceTips, textAutoListenTime, textCompany, textFaxIdentify, textFaxNo,
          textInPrf, textIpPrf, textLineSendPriority, textLineSendPriorityTitle, textLocalCode,
          textMrecvCode, textOutPrf, textReceiveFaxRate, textSendFaxRate, textTagFormat);
    }
    // Turns the numeric id into its "package:type/name" form, for example
    // "com.telbelia.faxgo:id/text_tag_format", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so nothing forces callers to handle it. Only the first
    // missing id is reported, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

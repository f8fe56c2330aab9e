/*
 * Holds typed references to the views of the send-fax layout: a send button, a settings image, a
 * cover-page row with its switch, two lists, a few text views and a toolbar. Callers inflate the
 * layout through either inflate overload, or call bind on an existing root, and bind looks up
 * every child by ID. If any child is absent, bind throws with the resource name of the first one
 * missing; otherwise every public field is non-null for the life of the holder.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.telbelia.faxgo.ui.widget.SwitchView;

public final class ActivitySendfaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ClickImageView imageSendFaxSetting;

  @NonNull
  public final RelativeLayout layoutCoverPage;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView lvAddresseeInfo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwitchView switchCoverPage;

  @NonNull
  public final TextView textAddRecipients;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFaxcontent;

  /**
   * Private and reached only through bind. lvAddresseeInfo and recyclerview are both RecyclerView,
   * and textAddRecipients, textTitle and tvFaxcontent are all TextView, so swapping same-typed
   * arguments compiles cleanly but binds the wrong views.
   */
  private ActivitySendfaxBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ClickImageView imageSendFaxSetting, @NonNull RelativeLayout layoutCoverPage,
      @NonNull LinearLayout ll, @NonNull RecyclerView lvAddresseeInfo,
      @NonNull RecyclerView recyclerview, @NonNull SwitchView switchCoverPage,
      @NonNull TextView textAddRecipients, @NonNull TextView textTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvFaxcontent) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.imageSendFaxSetting = imageSendFaxSetting;
    this.layoutCoverPage = layoutCoverPage;
    this.ll = ll;
    this.lvAddresseeInfo = lvAddresseeInfo;
    this.recyclerview = recyclerview;
    this.switchCoverPage = switchCoverPage;
    this.textAddRecipients = textAddRecipients;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.tvFaxcontent = tvFaxcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendfaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendfaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing false keeps the returned view the layout
    // root, so bind searches that root and not the whole parent.
    View root = inflater.inflate(R.layout.activity_sendfax, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers asking to attach must
      // supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendfaxBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Checks run in field order and each one sets id first, so a break carries the ID of the
      // view that was not found.
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.image_send_fax_setting;
      ClickImageView imageSendFaxSetting = rootView.findViewById(id);
      if (imageSendFaxSetting == null) {
        break missingId;
      }

      id = R.id.layout_cover_page;
      RelativeLayout layoutCoverPage = rootView.findViewById(id);
      if (layoutCoverPage == null) {
        break missingId;
      }

      // This inner LinearLayout is found by its own ID, unlike the root, which is only cast and
      // never looked up.
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lv_addressee_info;
      RecyclerView lvAddresseeInfo = rootView.findViewById(id);
      if (lvAddresseeInfo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.switch_cover_page;
      SwitchView switchCoverPage = rootView.findViewById(id);
      if (switchCoverPage == null) {
        break missingId;
      }

      id = R.id.text_addRecipients;
      TextView textAddRecipients = rootView.findViewById(id);
      if (textAddRecipients == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_faxcontent;
      TextView tvFaxcontent = rootView.findViewById(id);
      if (tvFaxcontent == null) {
        break missingId;
      }

      // The root is cast only now, after all eleven lookups succeed, so a layout with a
      // non-LinearLayout root throws ClassCastException instead of the missing-view error.
      return new ActivitySendfaxBinding((LinearLayout) rootView, btnSend, imageSendFaxSetting,
          layoutCoverPage, ll, lvAddresseeInfo, recyclerview, switchCoverPage, textAddRecipients,
          textTitle, toolbar, tvFaxcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with btn_send absent, the first check breaks out, and the message is "Missing
    // required view with ID: com.telbelia.faxgo:id/btn_send" even if later views are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

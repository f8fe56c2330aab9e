/*
 * Maps the bar_customcamera_bottom_key layout to typed fields, exposing its LinearLayout root
 * twice: through getRoot and as layoutBottom. bind checks five child ids in declaration order and
 * either builds the holder or throws a NullPointerException naming the first id it could not find.
 * Both inflate overloads end there.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class BarCustomcameraBottomKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btTakePic;

  @NonNull
  public final CheckBox cbSettings;

  @NonNull
  public final ImageButton ibFinish;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Same instance as rootView; it is taken from the root cast, not from findViewById.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout rlThumb;

  private BarCustomcameraBottomKeyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btTakePic, @NonNull CheckBox cbSettings, @NonNull ImageButton ibFinish,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout rlThumb) {
    this.rootView = rootView;
    this.btTakePic = btTakePic;
    this.cbSettings = cbSettings;
    this.ibFinish = ibFinish;
    this.ivThumbnail = ivThumbnail;
    this.layoutBottom = layoutBottom;
    this.rlThumb = rlThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarCustomcameraBottomKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarCustomcameraBottomKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; attaching is then done
    // by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bar_customcamera_bottom_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarCustomcameraBottomKeyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageButton btTakePic = rootView.findViewById(R.id.bt_takePic);
      if (btTakePic == null) {
        id = R.id.bt_takePic;
        break missingId;
      }

      CheckBox cbSettings = rootView.findViewById(R.id.cb_settings);
      if (cbSettings == null) {
        id = R.id.cb_settings;
        break missingId;
      }

      ImageButton ibFinish = rootView.findViewById(R.id.ib_finish);
      if (ibFinish == null) {
        id = R.id.ib_finish;
        break missingId;
      }

      ImageView ivThumbnail = rootView.findViewById(R.id.iv_thumbnail);
      if (ivThumbnail == null) {
        id = R.id.iv_thumbnail;
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a root that is not a
      // LinearLayout fails with ClassCastException before rl_thumb is checked.
      LinearLayout layoutBottom = (LinearLayout) rootView;

      // Checked last, so if both rl_thumb and bt_takePic are absent the message names bt_takePic.
      RelativeLayout rlThumb = rootView.findViewById(R.id.rl_thumb);
      if (rlThumb == null) {
        id = R.id.rl_thumb;
        break missingId;
      }

      return new BarCustomcameraBottomKeyBinding((LinearLayout) rootView, btTakePic, cbSettings,
          ibFinish, ivThumbnail, layoutBottom, rlThumb);
    }
    // id is assigned before each break, so it names exactly the view that stopped the build.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_voice_listen_detail layout to final fields under a LinearLayout
 * root. They include action images, a play/pause ImageButton, a CustomHorizontalScrollView, a
 * WaveformView, text fields and a Toolbar. inflate builds the tree from the layout and hands it to
 * bind, which resolves thirteen children by id. Only when all resolve does it call the private
 * constructor, which stores them once. A missing id makes bind throw with the resource name, so no
 * instance holds a null view.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.device.widget.draw.WaveformView;
import com.telbelia.faxgo.ui.widget.CustomHorizontalScrollView;

public final class ActivityVoiceListenDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned only by getRoot and typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionDeleteVoice;

  /**
   * Bound as an ImageButton, unlike the other action views, which are ImageViews; the layout
   * element must be an ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton actionPlayOrPause;

  @NonNull
  public final ImageView actionShareVoice;

  @NonNull
  public final ImageView actionZoomIn;

  @NonNull
  public final ImageView actionZoomOut;

  @NonNull
  public final CustomHorizontalScrollView horizontalScroll;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final TextView textCurrentTime;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textFileCreateTime;

  @NonNull
  public final TextView textFilename;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WaveformView waveview;

  /**
   * Private, so bind, having null-checked each view, is the only way an instance is made.
   */
  private ActivityVoiceListenDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionDeleteVoice, @NonNull ImageButton actionPlayOrPause,
      @NonNull ImageView actionShareVoice, @NonNull ImageView actionZoomIn,
      @NonNull ImageView actionZoomOut,
      @NonNull CustomHorizontalScrollView horizontalScroll, @NonNull RelativeLayout layoutTime,
      @NonNull TextView textCurrentTime, @NonNull TextView textDuration,
      @NonNull TextView textFileCreateTime, @NonNull TextView textFilename,
      @NonNull Toolbar toolbar, @NonNull WaveformView waveview) {
    this.rootView = rootView;
    this.actionDeleteVoice = actionDeleteVoice;
    this.actionPlayOrPause = actionPlayOrPause;
    this.actionShareVoice = actionShareVoice;
    this.actionZoomIn = actionZoomIn;
    this.actionZoomOut = actionZoomOut;
    this.horizontalScroll = horizontalScroll;
    this.layoutTime = layoutTime;
    this.textCurrentTime = textCurrentTime;
    this.textDuration = textDuration;
    this.textFileCreateTime = textFileCreateTime;
    this.textFilename = textFilename;
    this.toolbar = toolbar;
    this.waveview = waveview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the view passed to bind, the same one on every call.
    return rootView;
  }

  @NonNull
  public static ActivityVoiceListenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceListenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent given, the inflater does not attach. The parent only provides layout
    // params, and the call returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_voice_listen_detail, parent, false);
    // addView is invoked on the parent as supplied, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so a tree inflated elsewhere with
   * these ids binds just as well.
   */
  @NonNull
  public static ActivityVoiceListenDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run from action_delete_voice to waveview in this fixed order. If action_zoom_in
      // and waveview are both missing, action_zoom_in is the id reported.
      id = R.id.action_delete_voice;
      ImageView actionDeleteVoice = rootView.findViewById(id);
      if (actionDeleteVoice == null) {
        break missingId;
      }

      id = R.id.action_play_or_pause;
      ImageButton actionPlayOrPause = rootView.findViewById(id);
      if (actionPlayOrPause == null) {
        break missingId;
      }

      id = R.id.action_share_voice;
      ImageView actionShareVoice = rootView.findViewById(id);
      if (actionShareVoice == null) {
        break missingId;
      }

      id = R.id.action_zoom_in;
      ImageView actionZoomIn = rootView.findViewById(id);
      if (actionZoomIn == null) {
        break missingId;
      }

      id = R.id.action_zoom_out;
      ImageView actionZoomOut = rootView.findViewById(id);
      if (actionZoomOut == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll;
      CustomHorizontalScrollView horizontalScroll = rootView.findViewById(id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.layout_time;
      RelativeLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.text_current_time;
      TextView textCurrentTime = rootView.findViewById(id);
      if (textCurrentTime == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = rootView.findViewById(id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_file_create_time;
      TextView textFileCreateTime = rootView.findViewById(id);
      if (textFileCreateTime == null) {
        break missingId;
      }

      id = R.id.text_filename;
      TextView textFilename = rootView.findViewById(id);
      if (textFilename == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // waveview is the last lookup, so its id is reported only when every earlier view was found.
      id = R.id.waveview;
      WaveformView waveview = rootView.findViewById(id);
      if (waveview == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // thirteen children were found.
      return new ActivityVoiceListenDetailBinding((LinearLayout) rootView, actionDeleteVoice,
          actionPlayOrPause, actionShareVoice, actionZoomIn, actionZoomOut, horizontalScroll,
          layoutTime, textCurrentTime, textDuration, textFileCreateTime, textFilename, toolbar,
          waveview);
    }
    // id still holds the lookup that failed, because each break leaves before id is reassigned;
    // getResourceName turns it into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return and stops callers from getting a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

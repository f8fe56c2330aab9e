/*
 * Wraps the activity_server_voice_listen layout so its views can be reached as typed fields.
 * inflate loads the layout and hands the root to bind, which looks up seven child views by ID and
 * passes them to the private constructor. A binding exists only after every lookup has succeeded;
 * otherwise bind throws a NullPointerException that names the first missing ID.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.device.widget.draw.WaveSurfaceView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityServerVoiceListenBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * root of any other type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and is never null
   * afterwards, because bind constructs the object only when all seven lookups return a view.
   */
  @NonNull
  public final Button actionListen;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final SwipeRecyclerView listVoiceListen;

  @NonNull
  public final TextView textFaxgo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WaveSurfaceView wavesfv;

  private ActivityServerVoiceListenBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionListen, @NonNull Chronometer chronometer,
      @NonNull LinearLayout layoutEmpty, @NonNull SwipeRecyclerView listVoiceListen,
      @NonNull TextView textFaxgo, @NonNull Toolbar toolbar, @NonNull WaveSurfaceView wavesfv) {
    this.rootView = rootView;
    this.actionListen = actionListen;
    this.chronometer = chronometer;
    this.layoutEmpty = layoutEmpty;
    this.listVoiceListen = listVoiceListen;
    this.textFaxgo = textFaxgo;
    this.toolbar = toolbar;
    this.wavesfv = wavesfv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerVoiceListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerVoiceListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value as the inflated root rather than the parent, while a
    // non-null parent still supplies layout parameters; attaching is done by hand just below. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_server_voice_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerVoiceListenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that failed.
    // The lookups run in a fixed order, so when several views are absent, the first one in this
    // order is the one reported.
    missingId: {
      id = R.id.action_listen;
      Button actionListen = rootView.findViewById(id);
      if (actionListen == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.list_voice_listen;
      SwipeRecyclerView listVoiceListen = rootView.findViewById(id);
      if (listVoiceListen == null) {
        break missingId;
      }

      id = R.id.text_faxgo;
      TextView textFaxgo = rootView.findViewById(id);
      if (textFaxgo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wavesfv;
      WaveSurfaceView wavesfv = rootView.findViewById(id);
      if (wavesfv == null) {
        break missingId;
      }

      return new ActivityServerVoiceListenBinding((LinearLayout) rootView, actionListen,
          chronometer, layoutEmpty, listVoiceListen, textFaxgo, toolbar, wavesfv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

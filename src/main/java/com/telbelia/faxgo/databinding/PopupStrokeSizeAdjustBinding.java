/*
 * Wraps the popup_stroke_size_adjust layout, whose LinearLayout root holds a single SeekBar.
 * inflate builds the tree, may add it to a parent, and passes it to bind. bind finds the SeekBar
 * by ID and either returns a binding with both references or throws, naming the absent ID.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupStrokeSizeAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekStrokeSize;

  private PopupStrokeSizeAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekStrokeSize) {
    this.rootView = rootView;
    this.seekStrokeSize = seekStrokeSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStrokeSizeAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStrokeSizeAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is done separately below.
    View root = inflater.inflate(R.layout.popup_stroke_size_adjust, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStrokeSizeAdjustBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seek_stroke_size;
      SeekBar seekStrokeSize = rootView.findViewById(id);
      if (seekStrokeSize == null) {
        // Jumps past the return to the error path, with id still set to R.id.seek_stroke_size.
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupStrokeSizeAdjustBinding((LinearLayout) rootView, seekStrokeSize);
    }
    // Resolves the ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

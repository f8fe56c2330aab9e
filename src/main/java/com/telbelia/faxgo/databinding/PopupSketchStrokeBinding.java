/*
 * Binds the popup_sketch_stroke layout: a LinearLayout root holding a CustomCircleView, three
 * ImageViews, an inner LinearLayout, a RelativeLayout and a TextView. inflate builds the tree and
 * passes it to bind. bind looks up the seven children in a fixed order and either returns a
 * binding with all of them or throws, naming the first ID not found. The result only exposes
 * views; nothing here sets their content or listeners.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.scrawl.CustomCircleView;

public final class PopupSketchStrokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCircleView circleView;

  @NonNull
  public final ImageView imageDismiss;

  @NonNull
  public final ImageView imageMoreScrawl;

  @NonNull
  public final ImageView imageUndo;

  /**
   * Found by ID as a child, so it is a distinct field from the LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout layoutPopupToolBar;

  @NonNull
  public final RelativeLayout layoutStrokeSize;

  @NonNull
  public final TextView textStrokeSize;

  private PopupSketchStrokeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCircleView circleView, @NonNull ImageView imageDismiss,
      @NonNull ImageView imageMoreScrawl, @NonNull ImageView imageUndo,
      @NonNull LinearLayout layoutPopupToolBar, @NonNull RelativeLayout layoutStrokeSize,
      @NonNull TextView textStrokeSize) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.imageDismiss = imageDismiss;
    this.imageMoreScrawl = imageMoreScrawl;
    this.imageUndo = imageUndo;
    this.layoutPopupToolBar = layoutPopupToolBar;
    this.layoutStrokeSize = layoutStrokeSize;
    this.textStrokeSize = textStrokeSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSketchStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSketchStrokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching to it is done separately below.
    View root = inflater.inflate(R.layout.popup_sketch_stroke, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSketchStrokeBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps to the throw below, skipping the constructor, so a binding is never built
    // with a null field.
    missingId: {
      id = R.id.circle_view;
      // findViewById casts to the assigned type; if the view with this ID is not a
      // CustomCircleView, this throws ClassCastException rather than taking the missing-ID path.
      CustomCircleView circleView = rootView.findViewById(id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.image_dismiss;
      ImageView imageDismiss = rootView.findViewById(id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.image_more_scrawl;
      ImageView imageMoreScrawl = rootView.findViewById(id);
      if (imageMoreScrawl == null) {
        break missingId;
      }

      id = R.id.image_undo;
      ImageView imageUndo = rootView.findViewById(id);
      if (imageUndo == null) {
        break missingId;
      }

      id = R.id.layout_popup_tool_bar;
      LinearLayout layoutPopupToolBar = rootView.findViewById(id);
      if (layoutPopupToolBar == null) {
        break missingId;
      }

      id = R.id.layout_stroke_size;
      RelativeLayout layoutStrokeSize = rootView.findViewById(id);
      if (layoutStrokeSize == null) {
        break missingId;
      }

      // Last of the seven lookups; id is reassigned before each one, so a failure here reports
      // text_stroke_size and never an earlier ID.
      id = R.id.text_stroke_size;
      TextView textStrokeSize = rootView.findViewById(id);
      if (textStrokeSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupSketchStrokeBinding((LinearLayout) rootView, circleView, imageDismiss,
          imageMoreScrawl, imageUndo, layoutPopupToolBar, layoutStrokeSize, textStrokeSize);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

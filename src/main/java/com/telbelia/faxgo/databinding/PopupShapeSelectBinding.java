/*
 * Binds the popup_shape_select layout, a LinearLayout root holding five ImageViews. inflate
 * creates the tree and passes it to bind. bind looks up the five images in a fixed order and
 * either returns a binding holding every reference or throws, naming the first ID it could not
 * find.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class PopupShapeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCircleShape;

  @NonNull
  public final ImageView imageDrawShape;

  @NonNull
  public final ImageView imageEraserShape;

  @NonNull
  public final ImageView imageLineShape;

  @NonNull
  public final ImageView imageRectangleShape;

  private PopupShapeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCircleShape, @NonNull ImageView imageDrawShape,
      @NonNull ImageView imageEraserShape, @NonNull ImageView imageLineShape,
      @NonNull ImageView imageRectangleShape) {
    this.rootView = rootView;
    this.imageCircleShape = imageCircleShape;
    this.imageDrawShape = imageDrawShape;
    this.imageEraserShape = imageEraserShape;
    this.imageLineShape = imageLineShape;
    this.imageRectangleShape = imageRectangleShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShapeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShapeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.popup_shape_select, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShapeSelectBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor and goes to the throw, with id
    // holding the failed lookup's ID.
    missingId: {
      // Lookups follow field order, so if image_line_shape and image_rectangle_shape are both
      // missing, the first three succeed and the message names image_line_shape.
      id = R.id.image_circle_shape;
      ImageView imageCircleShape = rootView.findViewById(id);
      if (imageCircleShape == null) {
        break missingId;
      }

      id = R.id.image_draw_shape;
      ImageView imageDrawShape = rootView.findViewById(id);
      if (imageDrawShape == null) {
        break missingId;
      }

      id = R.id.image_eraser_shape;
      ImageView imageEraserShape = rootView.findViewById(id);
      if (imageEraserShape == null) {
        break missingId;
      }

      id = R.id.image_line_shape;
      ImageView imageLineShape = rootView.findViewById(id);
      if (imageLineShape == null) {
        break missingId;
      }

      id = R.id.image_rectangle_shape;
      ImageView imageRectangleShape = rootView.findViewById(id);
      if (imageRectangleShape == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupShapeSelectBinding((LinearLayout) rootView, imageCircleShape, imageDrawShape,
          imageEraserShape, imageLineShape, imageRectangleShape);
    }
    // Resolves the numeric ID to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

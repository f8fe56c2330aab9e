/*
 * Binds a bottom bar layout whose LinearLayout root holds eight RadioButtons and a RadioGroup,
 * each exposed as a public final field. Inflation goes through inflate, which always ends in bind.
 * bind resolves the nine children one at a time and calls the private constructor only after every
 * lookup has succeeded. The class holds no state beyond these view references.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemFaxdisposeBottombarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the eight below it are non-null once an instance exists, because bind
   * null-checks each lookup before construction.
   */
  @NonNull
  public final RadioButton doneButton;

  @NonNull
  public final RadioButton ibDisposeBack;

  @NonNull
  public final RadioButton ibDisposeEnhance;

  @NonNull
  public final RadioButton rbCrop;

  @NonNull
  public final RadioButton rbEditText;

  @NonNull
  public final RadioButton rbRotate;

  @NonNull
  public final RadioButton rbSignature;

  @NonNull
  public final RadioButton rbWrite;

  /**
   * The group is looked up by its own id, like the buttons; bind does not check whether the
   * buttons are its children.
   */
  @NonNull
  public final RadioGroup rgBottomBar;

  /**
   * The constructor is private, so bind is the only way to get an instance and its checks cannot
   * be skipped.
   */
  private ItemFaxdisposeBottombarBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton doneButton, @NonNull RadioButton ibDisposeBack,
      @NonNull RadioButton ibDisposeEnhance, @NonNull RadioButton rbCrop,
      @NonNull RadioButton rbEditText, @NonNull RadioButton rbRotate,
      @NonNull RadioButton rbSignature, @NonNull RadioButton rbWrite,
      @NonNull RadioGroup rgBottomBar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.ibDisposeBack = ibDisposeBack;
    this.ibDisposeEnhance = ibDisposeEnhance;
    this.rbCrop = rbCrop;
    this.rbEditText = rbEditText;
    this.rbRotate = rbRotate;
    this.rbSignature = rbSignature;
    this.rbWrite = rbWrite;
    this.rgBottomBar = rgBottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaxdisposeBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaxdisposeBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, after the layout has already been
    // inflated.
    View root = inflater.inflate(R.layout.item_faxdispose_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaxdisposeBottombarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, and a layout that lacks several ids reports only the
      // first. For example, if rb_crop and rb_write are both absent, the message names rb_crop and
      // the lookups after it are skipped.
      RadioButton doneButton = rootView.findViewById(R.id.doneButton);
      if (doneButton == null) {
        id = R.id.doneButton;
        break missingId;
      }

      RadioButton ibDisposeBack = rootView.findViewById(R.id.ib_dispose_back);
      if (ibDisposeBack == null) {
        id = R.id.ib_dispose_back;
        break missingId;
      }

      RadioButton ibDisposeEnhance = rootView.findViewById(R.id.ib_dispose_enhance);
      if (ibDisposeEnhance == null) {
        id = R.id.ib_dispose_enhance;
        break missingId;
      }

      RadioButton rbCrop = rootView.findViewById(R.id.rb_crop);
      if (rbCrop == null) {
        id = R.id.rb_crop;
        break missingId;
      }

      RadioButton rbEditText = rootView.findViewById(R.id.rb_editText);
      if (rbEditText == null) {
        id = R.id.rb_editText;
        break missingId;
      }

      RadioButton rbRotate = rootView.findViewById(R.id.rb_rotate);
      if (rbRotate == null) {
        id = R.id.rb_rotate;
        break missingId;
      }

      RadioButton rbSignature = rootView.findViewById(R.id.rb_signature);
      if (rbSignature == null) {
        id = R.id.rb_signature;
        break missingId;
      }

      RadioButton rbWrite = rootView.findViewById(R.id.rb_write);
      if (rbWrite == null) {
        id = R.id.rb_write;
        break missingId;
      }

      RadioGroup rgBottomBar = rootView.findViewById(R.id.rg_bottomBar);
      if (rgBottomBar == null) {
        id = R.id.rg_bottomBar;
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException even when all nine children are found.
      return new ItemFaxdisposeBottombarBinding((LinearLayout) rootView, doneButton, ibDisposeBack,
          ibDisposeEnhance, rbCrop, rbEditText, rbRotate, rbSignature, rbWrite, rgBottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource's full name rather than the numeric id, which makes it easier
    // to read in a stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

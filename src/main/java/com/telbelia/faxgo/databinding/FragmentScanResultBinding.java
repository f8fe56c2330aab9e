/*
 * Gives typed references to the views of the fragment_scan_result layout, with one child held as a
 * nested PopupSketchStrokeBinding rather than as a view. inflate creates the layout detached, adds
 * it to a parent when asked, and calls bind. bind checks eighteen ids in a fixed order and builds
 * the binding only when each is found. The view at sketch_stroke is handed to
 * PopupSketchStrokeBinding.bind in the middle of that order, before the last three lookups run. A
 * missing view raises a NullPointerException naming the first absent id.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.sticker.StickerView;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.telbelia.faxgo.ui.widget.PhotoView;

public final class FragmentScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eight RadioButton fields, doneButton included, are looked up by their own ids; bind never
   * checks that any of them belongs to rgBottomBar.
   */
  @NonNull
  public final RadioButton doneButton;

  @NonNull
  public final RadioButton ibDisposeBack;

  @NonNull
  public final RadioButton ibDisposeEnhance;

  @NonNull
  public final ClickImageView imageFaxDisposeScrawl;

  @NonNull
  public final ClickImageView imageFaxDisposeSignature;

  @NonNull
  public final ClickImageView imageFaxDisposeWord;

  @NonNull
  public final LinearLayout layoutToolBar;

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

  @NonNull
  public final RadioGroup rgBottomBar;

  /**
   * PhotoView and StickerView are the app's own classes from its ui.widget and sticker packages;
   * bind only requires the view at each id to be of that class.
   */
  @NonNull
  public final PhotoView scannedImage;

  /**
   * Holds the result of PopupSketchStrokeBinding.bind on the sketch_stroke view, not that view
   * itself.
   */
  @NonNull
  public final PopupSketchStrokeBinding sketchStroke;

  @NonNull
  public final FrameLayout sourceFrame;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView tvPageType;

  /**
   * Private; bind calls it only after every lookup and the nested bind have completed, so no field
   * is null.
   */
  private FragmentScanResultBinding(@NonNull LinearLayout rootView, @NonNull RadioButton doneButton,
      @NonNull RadioButton ibDisposeBack, @NonNull RadioButton ibDisposeEnhance,
      @NonNull ClickImageView imageFaxDisposeScrawl,
      @NonNull ClickImageView imageFaxDisposeSignature,
      @NonNull ClickImageView imageFaxDisposeWord, @NonNull LinearLayout layoutToolBar,
      @NonNull RadioButton rbCrop, @NonNull RadioButton rbEditText,
      @NonNull RadioButton rbRotate, @NonNull RadioButton rbSignature,
      @NonNull RadioButton rbWrite, @NonNull RadioGroup rgBottomBar,
      @NonNull PhotoView scannedImage, @NonNull PopupSketchStrokeBinding sketchStroke,
      @NonNull FrameLayout sourceFrame, @NonNull StickerView stickerView,
      @NonNull TextView tvPageType) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.ibDisposeBack = ibDisposeBack;
    this.ibDisposeEnhance = ibDisposeEnhance;
    this.imageFaxDisposeScrawl = imageFaxDisposeScrawl;
    this.imageFaxDisposeSignature = imageFaxDisposeSignature;
    this.imageFaxDisposeWord = imageFaxDisposeWord;
    this.layoutToolBar = layoutToolBar;
    this.rbCrop = rbCrop;
    this.rbEditText = rbEditText;
    this.rbRotate = rbRotate;
    this.rbSignature = rbSignature;
    this.rbWrite = rbWrite;
    this.rgBottomBar = rgBottomBar;
    this.scannedImage = scannedImage;
    this.sketchStroke = sketchStroke;
    this.sourceFrame = sourceFrame;
    this.stickerView = stickerView;
    this.tvPageType = tvPageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView afterwards keeps the return value the layout root, and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Left by a break with id set to the failed lookup. If doneButton is present but
    // ib_dispose_back is absent, id equals R.id.ib_dispose_back and that name is reported.
    missingId: {
      id = R.id.doneButton;
      // The generic findViewById result is cast at assignment, so a view of another class at a
      // typed id throws ClassCastException instead of reaching the null check.
      RadioButton doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.ib_dispose_back;
      RadioButton ibDisposeBack = rootView.findViewById(id);
      if (ibDisposeBack == null) {
        break missingId;
      }

      id = R.id.ib_dispose_enhance;
      RadioButton ibDisposeEnhance = rootView.findViewById(id);
      if (ibDisposeEnhance == null) {
        break missingId;
      }

      id = R.id.image_fax_dispose_scrawl;
      ClickImageView imageFaxDisposeScrawl = rootView.findViewById(id);
      if (imageFaxDisposeScrawl == null) {
        break missingId;
      }

      id = R.id.image_fax_dispose_signature;
      ClickImageView imageFaxDisposeSignature = rootView.findViewById(id);
      if (imageFaxDisposeSignature == null) {
        break missingId;
      }

      id = R.id.image_fax_dispose_word;
      ClickImageView imageFaxDisposeWord = rootView.findViewById(id);
      if (imageFaxDisposeWord == null) {
        break missingId;
      }

      // layout_tool_bar and ib_dispose_back are also used by fragment_scan_pretreatment;
      // findViewById searches only this root's hierarchy, so the shared ids do not mix the two
      // layouts.
      id = R.id.layout_tool_bar;
      LinearLayout layoutToolBar = rootView.findViewById(id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.rb_crop;
      RadioButton rbCrop = rootView.findViewById(id);
      if (rbCrop == null) {
        break missingId;
      }

      id = R.id.rb_editText;
      RadioButton rbEditText = rootView.findViewById(id);
      if (rbEditText == null) {
        break missingId;
      }

      id = R.id.rb_rotate;
      RadioButton rbRotate = rootView.findViewById(id);
      if (rbRotate == null) {
        break missingId;
      }

      id = R.id.rb_signature;
      RadioButton rbSignature = rootView.findViewById(id);
      if (rbSignature == null) {
        break missingId;
      }

      id = R.id.rb_write;
      RadioButton rbWrite = rootView.findViewById(id);
      if (rbWrite == null) {
        break missingId;
      }

      id = R.id.rg_bottomBar;
      RadioGroup rgBottomBar = rootView.findViewById(id);
      if (rgBottomBar == null) {
        break missingId;
      }

      id = R.id.scannedImage;
      PhotoView scannedImage = rootView.findViewById(id);
      if (scannedImage == null) {
        break missingId;
      }

      id = R.id.sketch_stroke;
      // Kept as plain View because only PopupSketchStrokeBinding.bind uses it; the null check
      // still guards that call.
      View sketchStroke = rootView.findViewById(id);
      if (sketchStroke == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves the method before sourceFrame, sticker_view and
      // tv_pageType are checked, so those ids are never reported in that case.
      PopupSketchStrokeBinding binding_sketchStroke = PopupSketchStrokeBinding.bind(sketchStroke);

      id = R.id.sourceFrame;
      FrameLayout sourceFrame = rootView.findViewById(id);
      if (sourceFrame == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.tv_pageType;
      TextView tvPageType = rootView.findViewById(id);
      if (tvPageType == null) {
        break missingId;
      }

      // The root cast here fails with ClassCastException if the layout root is not a LinearLayout,
      // even though all children were found.
      return new FragmentScanResultBinding((LinearLayout) rootView, doneButton, ibDisposeBack,
          ibDisposeEnhance, imageFaxDisposeScrawl, imageFaxDisposeSignature, imageFaxDisposeWord,
          layoutToolBar, rbCrop, rbEditText, rbRotate, rbSignature, rbWrite, rgBottomBar,
          scannedImage, binding_sketchStroke, sourceFrame, stickerView, tvPageType);
    }
    // getResourceName yields the id as a package:type/entry string, such as one ending in
    // id/tv_pageType when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

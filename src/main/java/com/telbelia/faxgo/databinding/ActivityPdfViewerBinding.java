/*
 * Holds typed references to the eleven child views of activity_pdf_viewer under a LinearLayout
 * root, including a PDFView from the barteksc pdfviewer library. Both inflate overloads build the
 * view tree and hand it to bind. bind checks each ID in turn and either returns an instance or
 * throws a NullPointerException naming the first absent ID. Every field is final and is set once
 * by the private constructor.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionMore;

  @NonNull
  public final ImageButton actionShare;

  @NonNull
  public final FrameLayout flTopBar;

  /**
   * The layout must declare the library's PDFView class under the ID pdfView; any other view class
   * there fails the typed assignment in bind.
   */
  @NonNull
  public final PDFView pdfView;

  /**
   * Each of the five RadioButton fields is looked up and required on its own; bind does not check
   * how they are grouped.
   */
  @NonNull
  public final RadioButton rbCollect;

  @NonNull
  public final RadioButton rbDelete;

  @NonNull
  public final RadioButton rbPrint;

  @NonNull
  public final RadioButton rbReply;

  @NonNull
  public final RadioButton rbTransmit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPage;

  /**
   * Reached only from bind, after every argument has been found to be non-null.
   */
  private ActivityPdfViewerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionMore, @NonNull ImageButton actionShare,
      @NonNull FrameLayout flTopBar, @NonNull PDFView pdfView, @NonNull RadioButton rbCollect,
      @NonNull RadioButton rbDelete, @NonNull RadioButton rbPrint, @NonNull RadioButton rbReply,
      @NonNull RadioButton rbTransmit, @NonNull Toolbar toolbar, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.actionShare = actionShare;
    this.flTopBar = flTopBar;
    this.pdfView = pdfView;
    this.rbCollect = rbCollect;
    this.rbDelete = rbDelete;
    this.rbPrint = rbPrint;
    this.rbReply = rbReply;
    this.rbTransmit = rbTransmit;
    this.toolbar = toolbar;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated root, not parent, is returned, while parent still supplies
    // its layout params; attaching follows separately.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    // A null parent combined with attachToParent set to true throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so breaking out of this block leaves it on the ID that
    // failed.
    missingId: {
      id = R.id.action_more;
      ImageButton actionMore = rootView.findViewById(id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.action_share;
      ImageButton actionShare = rootView.findViewById(id);
      if (actionShare == null) {
        break missingId;
      }

      // The IDs mix naming styles (fl_topBar, pdfView, tv_page); each lookup must use the R.id
      // name exactly as the layout declares it.
      id = R.id.fl_topBar;
      FrameLayout flTopBar = rootView.findViewById(id);
      if (flTopBar == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rb_collect;
      RadioButton rbCollect = rootView.findViewById(id);
      if (rbCollect == null) {
        break missingId;
      }

      id = R.id.rb_delete;
      RadioButton rbDelete = rootView.findViewById(id);
      if (rbDelete == null) {
        break missingId;
      }

      id = R.id.rb_print;
      RadioButton rbPrint = rootView.findViewById(id);
      if (rbPrint == null) {
        break missingId;
      }

      id = R.id.rb_reply;
      RadioButton rbReply = rootView.findViewById(id);
      if (rbReply == null) {
        break missingId;
      }

      id = R.id.rb_transmit;
      RadioButton rbTransmit = rootView.findViewById(id);
      if (rbTransmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed; a root of another
      // type throws a ClassCastException here.
      return new ActivityPdfViewerBinding((LinearLayout) rootView, actionMore, actionShare,
          flTopBar, pdfView, rbCollect, rbDelete, rbPrint, rbReply, rbTransmit, toolbar, tvPage);
    }
    // Turns the int ID into its resource name so the exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

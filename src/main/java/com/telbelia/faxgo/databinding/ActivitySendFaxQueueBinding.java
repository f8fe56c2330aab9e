/*
 * Holds typed references to the views of the send-fax-queue layout so callers do not have to look
 * them up repeatedly. Both inflate overloads end in bind, and bind can also be called directly on
 * a root that is already inflated. bind looks up each required child by ID and stops at the first
 * one that is absent, throwing with its resource name; otherwise it builds a holder whose fields
 * never change.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivitySendFaxQueueBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot. bind casts it only after every
   * child lookup succeeds, so a root of another type throws ClassCastException only once all
   * children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView imageRefresh;

  @NonNull
  public final SwipeRecyclerView listSendFaxQueue;

  @NonNull
  public final TextView textFaxgo;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySendFaxQueueBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView imageRefresh, @NonNull SwipeRecyclerView listSendFaxQueue,
      @NonNull TextView textFaxgo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageRefresh = imageRefresh;
    this.listSendFaxQueue = listSendFaxQueue;
    this.textFaxgo = textFaxgo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFaxQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFaxQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_send_fax_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFaxQueueBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.image_refresh;
      ClickImageView imageRefresh = rootView.findViewById(id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.list_send_fax_queue;
      SwipeRecyclerView listSendFaxQueue = rootView.findViewById(id);
      if (listSendFaxQueue == null) {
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

      return new ActivitySendFaxQueueBinding((LinearLayout) rootView, imageRefresh,
          listSendFaxQueue, textFaxgo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout lacks text_faxgo, id still holds R.id.text_faxgo here and the message
    // reads "Missing required view with ID: com.telbelia.faxgo:id/text_faxgo". When several views
    // are missing, only the first in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_delete_fax layout: a LinearLayout root holding one status image and four text
 * views, exposed as final fields. The static inflate methods create the tree and hand the root to
 * bind. bind looks up the five children in a fixed order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemDeleteFaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDeleteFaxStatus;

  @NonNull
  public final TextView textDeleteFaxTime;

  @NonNull
  public final TextView textDeletePageTotal;

  @NonNull
  public final TextView textDeleteReceiver;

  @NonNull
  public final TextView textDeleteSender;

  private ItemDeleteFaxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDeleteFaxStatus, @NonNull TextView textDeleteFaxTime,
      @NonNull TextView textDeletePageTotal, @NonNull TextView textDeleteReceiver,
      @NonNull TextView textDeleteSender) {
    this.rootView = rootView;
    this.imageDeleteFaxStatus = imageDeleteFaxStatus;
    this.textDeleteFaxTime = textDeleteFaxTime;
    this.textDeletePageTotal = textDeletePageTotal;
    this.textDeleteReceiver = textDeleteReceiver;
    this.textDeleteSender = textDeleteSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteFaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the layout's root
    // element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delete_fax, parent, false);
    // This is the only place the root is attached; with attachToParent true, a null parent throws
    // here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteFaxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id still
    // holding the id being searched, so no views after it are checked.
    missingId: {
      id = R.id.image_delete_fax_status;
      ImageView imageDeleteFaxStatus = rootView.findViewById(id);
      if (imageDeleteFaxStatus == null) {
        break missingId;
      }

      id = R.id.text_delete_fax_time;
      TextView textDeleteFaxTime = rootView.findViewById(id);
      if (textDeleteFaxTime == null) {
        break missingId;
      }

      id = R.id.text_delete_page_total;
      TextView textDeletePageTotal = rootView.findViewById(id);
      if (textDeletePageTotal == null) {
        break missingId;
      }

      id = R.id.text_delete_receiver;
      TextView textDeleteReceiver = rootView.findViewById(id);
      if (textDeleteReceiver == null) {
        break missingId;
      }

      id = R.id.text_delete_sender;
      TextView textDeleteSender = rootView.findViewById(id);
      if (textDeleteSender == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout; any other root
      // type throws ClassCastException here, after all five children were found.
      return new ItemDeleteFaxBinding((LinearLayout) rootView, imageDeleteFaxStatus,
          textDeleteFaxTime, textDeletePageTotal, textDeleteReceiver, textDeleteSender);
    }
    // Reports only the first missing view: with text_delete_fax_time absent, id stops at that
    // value and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

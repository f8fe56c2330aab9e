/*
 * Binds the item_send_fax_state layout, holding its LinearLayout root, an ImageView found under
 * image_fax_status and five TextViews. inflate creates the tree from the layout and passes it to
 * bind. bind looks up the six child ids in field order and calls the private constructor only once
 * all are found; the first missing id is reported through a NullPointerException.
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

public final class ItemSendFaxStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFaxStatus;

  @NonNull
  public final TextView textPageTotal;

  @NonNull
  public final TextView textSendFaxPercentage;

  @NonNull
  public final TextView textSendFaxPhone;

  @NonNull
  public final TextView textSendFaxState;

  @NonNull
  public final TextView textSendFaxTime;

  private ItemSendFaxStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageFaxStatus, @NonNull TextView textPageTotal,
      @NonNull TextView textSendFaxPercentage, @NonNull TextView textSendFaxPhone,
      @NonNull TextView textSendFaxState, @NonNull TextView textSendFaxTime) {
    this.rootView = rootView;
    this.imageFaxStatus = imageFaxStatus;
    this.textPageTotal = textPageTotal;
    this.textSendFaxPercentage = textSendFaxPercentage;
    this.textSendFaxPhone = textSendFaxPhone;
    this.textSendFaxState = textSendFaxState;
    this.textSendFaxTime = textSendFaxTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendFaxStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendFaxStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root that bind casts;
    // attaching is then done by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_send_fax_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendFaxStateBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image_fax_status;
      ImageView imageFaxStatus = (ImageView) rootView.findViewById(id);
      if (imageFaxStatus == null) {
        break missingId;
      }

      // These ids mix casing (text_pageTotal, text_SendFaxPhone with a capital S,
      // text_sendFaxState). Resource ids are case-sensitive, so the layout must spell each one
      // exactly this way or it fails to compile against R.
      id = R.id.text_pageTotal;
      TextView textPageTotal = (TextView) rootView.findViewById(id);
      if (textPageTotal == null) {
        break missingId;
      }

      id = R.id.text_sendFaxPercentage;
      TextView textSendFaxPercentage = (TextView) rootView.findViewById(id);
      if (textSendFaxPercentage == null) {
        break missingId;
      }

      id = R.id.text_SendFaxPhone;
      TextView textSendFaxPhone = (TextView) rootView.findViewById(id);
      if (textSendFaxPhone == null) {
        break missingId;
      }

      id = R.id.text_sendFaxState;
      TextView textSendFaxState = (TextView) rootView.findViewById(id);
      if (textSendFaxState == null) {
        break missingId;
      }

      id = R.id.text_sendFaxTime;
      TextView textSendFaxTime = (TextView) rootView.findViewById(id);
      if (textSendFaxTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; five of the arguments are TextViews, so
      // reordering them would compile yet bind the wrong views.
      return new ItemSendFaxStateBinding((LinearLayout) rootView, imageFaxStatus, textPageTotal,
          textSendFaxPercentage, textSendFaxPhone, textSendFaxState, textSendFaxTime);
    }
    // Example: a layout lacking text_sendFaxTime but having the other five ends with id from the
    // last lookup, giving a message whose name ends in id/text_sendFaxTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the four views of the activity_user_distribute layout — an ImageView, a RecyclerView, a
 * TextView and a Toolbar — beneath a LinearLayout root. inflate creates the tree from the layout
 * resource and hands it to bind. bind looks each view up by id. It either builds the binding with
 * all of them or throws, naming the first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityUserDistributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSend;

  @NonNull
  public final RecyclerView listUserDistribute;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityUserDistributeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSend, @NonNull RecyclerView listUserDistribute,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageSend = imageSend;
    this.listUserDistribute = listUserDistribute;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction, so repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static ActivityUserDistributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDistributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params while leaving the add to the next step.
    View root = inflater.inflate(R.layout.activity_user_distribute, parent, false);
    // addView is called on the parent as given, so callers passing true must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDistributeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // image_send is resolved first; a layout lacking both image_send and text_title reports
      // image_send.
      id = R.id.image_send;
      ImageView imageSend = rootView.findViewById(id);
      if (imageSend == null) {
        break missingId;
      }

      id = R.id.list_user_distribute;
      RecyclerView listUserDistribute = rootView.findViewById(id);
      if (listUserDistribute == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout; any other root type fails this cast.
      return new ActivityUserDistributeBinding((LinearLayout) rootView, imageSend,
          listUserDistribute, textTitle, toolbar);
    }
    // If the id has no entry in these resources, getResourceName throws
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

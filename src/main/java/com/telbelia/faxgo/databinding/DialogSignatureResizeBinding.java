/*
 * Binds the dialog_signature_resize layout, a LinearLayout holding one EditText, et_signSize.
 * inflate builds the view and passes it to bind. bind throws a NullPointerException naming that id
 * if the EditText is absent.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class DialogSignatureResizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the EditText is exposed. This class neither reads nor checks the text entered in it.
   */
  @NonNull
  public final EditText etSignSize;

  private DialogSignatureResizeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSignSize) {
    this.rootView = rootView;
    this.etSignSize = etSignSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureResizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureResizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_signature_resize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureResizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id mixes snake and camel case as et_signSize, and the lookup must use that exact
      // constant.
      id = R.id.et_signSize;
      EditText etSignSize = rootView.findViewById(id);
      if (etSignSize == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogSignatureResizeBinding((LinearLayout) rootView, etSignSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

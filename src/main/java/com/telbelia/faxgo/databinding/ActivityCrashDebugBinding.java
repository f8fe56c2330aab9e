/*
 * Binds the activity_crash_debug layout: a LinearLayout root holding a ScrollView and six
 * TextViews. The inflate overloads build the tree and pass its root to bind. bind finds each child
 * by id in order and throws on the first missing one. ActivityCrashRecoverBinding also calls bind
 * on one of its own children, so the view given to bind may be a subtree of a larger screen rather
 * than a freshly inflated root.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityCrashDebugBinding implements ViewBinding {
  /**
   * The LinearLayout bind searched; when bound through ActivityCrashRecoverBinding it is that
   * layout's child, not a top-level root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once by the constructor and is non-null on any binding bind returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvLineNumber;

  @NonNull
  public final TextView tvMethodName;

  @NonNull
  public final TextView tvStackTrace;

  @NonNull
  public final TextView tvType;

  private ActivityCrashDebugBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView,
      @NonNull TextView tvCause, @NonNull TextView tvClassName, @NonNull TextView tvLineNumber,
      @NonNull TextView tvMethodName, @NonNull TextView tvStackTrace, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvCause = tvCause;
    this.tvClassName = tvClassName;
    this.tvLineNumber = tvLineNumber;
    this.tvMethodName = tvMethodName;
    this.tvStackTrace = tvStackTrace;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, parent must be non-null because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.activity_crash_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashDebugBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id after a break, for the error message.
    int id;
    // Ids are checked in field order. The first null stops the block, so a tree missing both
    // tv_cause and tv_type reports only tv_cause.
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cause;
      TextView tvCause = rootView.findViewById(id);
      if (tvCause == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_line_number;
      TextView tvLineNumber = rootView.findViewById(id);
      if (tvLineNumber == null) {
        break missingId;
      }

      id = R.id.tv_method_name;
      TextView tvMethodName = rootView.findViewById(id);
      if (tvMethodName == null) {
        break missingId;
      }

      id = R.id.tv_stack_trace;
      TextView tvStackTrace = rootView.findViewById(id);
      if (tvStackTrace == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The searched view must itself be a LinearLayout. Inside ActivityCrashRecoverBinding this
      // means the child with id recovery_debug_layout must be one, or the cast throws
      // ClassCastException.
      return new ActivityCrashDebugBinding((LinearLayout) rootView, scrollView, tvCause,
          tvClassName, tvLineNumber, tvMethodName, tvStackTrace, tvType);
    }
    // Converts the failing id into its resource name so the exception identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // When reached through ActivityCrashRecoverBinding.bind, this exception passes up through that
    // method and names a child of the nested layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

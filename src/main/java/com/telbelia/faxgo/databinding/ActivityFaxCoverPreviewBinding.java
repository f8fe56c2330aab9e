/*
 * Binds the fax cover preview layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up an ImageView, a PhotoView, two TextViews and
 * a Toolbar by id, then returns an instance holding them or throws an exception naming the first
 * id it could not find. The root must be a LinearLayout and is returned by getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityFaxCoverPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageDeviceStatus;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final TextView textEdit;

    @NonNull
    public final TextView textReceiver;

    @NonNull
    public final Toolbar toolbar;

    private ActivityFaxCoverPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageDeviceStatus, @NonNull PhotoView photoView,
            @NonNull TextView textEdit, @NonNull TextView textReceiver,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.imageDeviceStatus = imageDeviceStatus;
        this.photoView = photoView;
        this.textEdit = textEdit;
        this.textReceiver = textReceiver;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaxCoverPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaxCoverPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself. When attachToParent is
        // true, the root is added to parent manually, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_fax_cover_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaxCoverPreviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A null lookup breaks out of this block with id holding the id that failed, so the lookup
        // order decides which missing id gets reported.
        missingId: {
            id = R.id.image_device_status;
            ImageView imageDeviceStatus = rootView.findViewById(id);
            if (imageDeviceStatus == null) {
                break missingId;
            }

            // Unlike the other ids here, this one is written photoView; the layout must declare it
            // with exactly that spelling for the lookup to succeed.
            id = R.id.photoView;
            PhotoView photoView = rootView.findViewById(id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.text_edit;
            TextView textEdit = rootView.findViewById(id);
            if (textEdit == null) {
                break missingId;
            }

            id = R.id.text_receiver;
            TextView textReceiver = rootView.findViewById(id);
            if (textReceiver == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only once all five lookups returned non-null. The root must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new ActivityFaxCoverPreviewBinding((LinearLayout) rootView, imageDeviceStatus,
                    photoView, textEdit, textReceiver, toolbar);
        }
        // id still holds the lookup that failed; for example, a layout without text_receiver
        // yields a message ending in id/text_receiver.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

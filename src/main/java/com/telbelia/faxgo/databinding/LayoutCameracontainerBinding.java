/*
 * Binds layout_cameracontainer, giving typed access to a custom CameraView, a FocusImageView and a
 * SeekBar inside a RelativeLayout root. bind resolves cameraView, focusImageView and zoomSeekBar
 * in that order and builds the binding only when every lookup returns a view. The first null ends
 * the chain with a NullPointerException naming that id.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.customcamera.widget.CameraView;
import com.telbelia.faxgo.customcamera.widget.FocusImageView;

public final class LayoutCameracontainerBinding implements ViewBinding {
    public final CameraView cameraView;
    public final FocusImageView focusImageView;
    private final RelativeLayout rootView;
    public final SeekBar zoomSeekBar;

    private LayoutCameracontainerBinding(RelativeLayout rootView, CameraView cameraView, FocusImageView focusImageView, SeekBar zoomSeekBar) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.focusImageView = focusImageView;
        this.zoomSeekBar = zoomSeekBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutCameracontainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCameracontainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The last argument is false whatever attachToParent says. Attaching is done by the
        // addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_cameracontainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCameracontainerBinding bind(View rootView) {
        String missingId;
        // id tracks the view being looked up. For example, with cameraView and focusImageView
        // present but zoomSeekBar absent, id ends at R.id.zoomSeekBar.
        int id = R.id.cameraView;
        CameraView cameraView = (CameraView) rootView.findViewById(R.id.cameraView);
        if (cameraView != null) {
            id = R.id.focusImageView;
            FocusImageView focusImageView = (FocusImageView) rootView.findViewById(R.id.focusImageView);
            if (focusImageView != null) {
                id = R.id.zoomSeekBar;
                SeekBar zoomSeekBar = (SeekBar) rootView.findViewById(R.id.zoomSeekBar);
                if (zoomSeekBar != null) {
                    // The cast to RelativeLayout throws ClassCastException if the root is some
                    // other view type.
                    return new LayoutCameracontainerBinding((RelativeLayout) rootView, cameraView, focusImageView, zoomSeekBar);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

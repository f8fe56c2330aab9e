/*
 * Binds layout_empty_delete_box, exposing the LinearLayout root and one ImageView child with id
 * imageView. inflate optionally attaches the root to parent and then calls bind, which rejects a
 * layout that lacks that child.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class LayoutEmptyDeleteBoxBinding implements ViewBinding {
    public final ImageView imageView;
    private final LinearLayout rootView;

    private LayoutEmptyDeleteBoxBinding(LinearLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutEmptyDeleteBoxBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static LayoutEmptyDeleteBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty_delete_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEmptyDeleteBoxBinding bind(View rootView) {
        String missingId;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
        if (imageView == null) {
            missingId = rootView.getResources().getResourceName(R.id.imageView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the child is found, so a missing imageView is reported
        // before a wrong root type would be.
        return new LayoutEmptyDeleteBoxBinding((LinearLayout) rootView, imageView);
    }
}

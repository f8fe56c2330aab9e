/*
 * Binds layout_bottom_view, which exposes no child views, only its root LinearLayout through
 * getRoot. inflate builds the view unattached, adds it to parent if asked, and wraps it via bind.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class LayoutBottomViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    private LayoutBottomViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutBottomViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBottomViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bottom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBottomViewBinding bind(View rootView) {
        // With no child lookups, this check is the only place a null root is rejected, and its
        // message names the argument rather than a view id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutBottomViewBinding((LinearLayout) rootView);
    }
}

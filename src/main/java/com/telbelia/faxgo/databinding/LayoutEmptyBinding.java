/*
 * Binds layout_empty: the root LinearLayout, also stored as llEmpty, and one child TextView found
 * by tv_empty. inflate creates the view and passes it to bind, which throws if tv_empty is absent.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class LayoutEmptyBinding implements ViewBinding {
    public final LinearLayout llEmpty;
    private final LinearLayout rootView;
    public final TextView tvEmpty;

    private LayoutEmptyBinding(LinearLayout rootView, LinearLayout llEmpty, TextView tvEmpty) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEmptyBinding bind(View rootView) {
        String missingId;
        // llEmpty is the root itself, so only tv_empty needs a lookup and a null check.
        LinearLayout llEmpty = (LinearLayout) rootView;
        TextView tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        // With just one lookup, the error path uses R.id.tv_empty directly; the message is the
        // fixed prefix plus the full resource name.
        if (tvEmpty == null) {
            missingId = rootView.getResources().getResourceName(R.id.tv_empty);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LayoutEmptyBinding((LinearLayout) rootView, llEmpty, tvEmpty);
    }
}

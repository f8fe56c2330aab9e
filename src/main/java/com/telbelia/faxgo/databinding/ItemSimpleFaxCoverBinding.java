/*
 * Binds item_simple_fax_cover, whose root is itself a TextView with no children to look up. bind
 * casts the root once and stores it in both rootView and text1, so the two fields refer to one
 * view.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemSimpleFaxCoverBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView text1;

    private ItemSimpleFaxCoverBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemSimpleFaxCoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSimpleFaxCoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_simple_fax_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSimpleFaxCoverBinding bind(View rootView) {
        // With no findViewById call to fail, this explicit check is what turns a null root into a
        // NullPointerException. A root that is not a TextView fails the cast instead, with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) rootView;
        return new ItemSimpleFaxCoverBinding((TextView) rootView, textView);
    }
}

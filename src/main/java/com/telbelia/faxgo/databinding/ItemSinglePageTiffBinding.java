/*
 * Binds item_single_page_tiff, an ImageView and a TextView under a LinearLayout root. inflate
 * always goes through bind, which finds iv_tiffPage and then tv_page and throws a
 * NullPointerException naming the first one missing.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemSinglePageTiffBinding implements ViewBinding {
    public final ImageView ivTiffPage;
    private final LinearLayout rootView;
    public final TextView tvPage;

    private ItemSinglePageTiffBinding(LinearLayout rootView, ImageView ivTiffPage, TextView tvPage) {
        this.rootView = rootView;
        this.ivTiffPage = ivTiffPage;
        this.tvPage = tvPage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSinglePageTiffBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSinglePageTiffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take its layout params from
        // parent; the view is added only on the next lines.
        View root = inflater.inflate(R.layout.item_single_page_tiff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSinglePageTiffBinding bind(View rootView) {
        String missingId;
        // Starts at iv_tiffPage and is switched to tv_page just before the second lookup, so a
        // failure reports whichever id was being resolved.
        int id = R.id.iv_tiffPage;
        ImageView ivTiffPage = (ImageView) rootView.findViewById(R.id.iv_tiffPage);
        if (ivTiffPage != null) {
            id = R.id.tv_page;
            TextView tvPage = (TextView) rootView.findViewById(R.id.tv_page);
            if (tvPage != null) {
                return new ItemSinglePageTiffBinding((LinearLayout) rootView, ivTiffPage, tvPage);
            }
        }
        // getResourceName converts the id into its package-qualified name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

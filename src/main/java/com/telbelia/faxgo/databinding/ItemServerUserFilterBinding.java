/*
 * Wraps the item_server_user_filter layout. inflate builds the view and hands it to bind, which
 * casts the root to RelativeLayout and looks up the single child text view. The root is stored
 * twice, as rootView and as layoutMain, so both fields point at the same object.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemServerUserFilterBinding implements ViewBinding {
    public final RelativeLayout layoutMain;
    private final RelativeLayout rootView;
    public final TextView textServerUser;

    private ItemServerUserFilterBinding(RelativeLayout rootView, RelativeLayout layoutMain, TextView textServerUser) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
        this.textServerUser = textServerUser;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemServerUserFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemServerUserFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_server_user_filter, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemServerUserFilterBinding bind(View rootView) {
        String missingId;
        RelativeLayout layoutMain = (RelativeLayout) rootView;
        TextView textServerUser = (TextView) rootView.findViewById(R.id.text_server_user);
        // This is the only lookup, so the error path names R.id.text_server_user directly instead
        // of tracking a running id.
        if (textServerUser == null) {
            missingId = rootView.getResources().getResourceName(R.id.text_server_user);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemServerUserFilterBinding((RelativeLayout) rootView, layoutMain, textServerUser);
    }
}

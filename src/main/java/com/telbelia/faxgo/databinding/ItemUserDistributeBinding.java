/*
 * Binds item_user_distribute, holding check_user, text_user_name and the root RelativeLayout,
 * which is also stored as layout. bind finds check_user first and text_user_name second, and
 * returns the binding when both exist.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemUserDistributeBinding implements ViewBinding {
    public final ImageView checkUser;
    public final RelativeLayout layout;
    private final RelativeLayout rootView;
    public final TextView textUserName;

    private ItemUserDistributeBinding(RelativeLayout rootView, ImageView checkUser, RelativeLayout layout, TextView textUserName) {
        this.rootView = rootView;
        this.checkUser = checkUser;
        this.layout = layout;
        this.textUserName = textUserName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserDistributeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserDistributeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_distribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserDistributeBinding bind(View rootView) {
        String missingId;
        // Preset to check_user, so a failure of the first lookup reports that id with no further
        // change.
        int id = R.id.check_user;
        ImageView checkUser = (ImageView) rootView.findViewById(R.id.check_user);
        if (checkUser != null) {
            // layout is the root itself, so it needs no lookup and no null check.
            RelativeLayout layout = (RelativeLayout) rootView;
            TextView textUserName = (TextView) rootView.findViewById(R.id.text_user_name);
            if (textUserName != null) {
                return new ItemUserDistributeBinding((RelativeLayout) rootView, checkUser, layout, textUserName);
            }
            // id is switched only after text_user_name turns out to be null, so the throw below
            // names text_user_name rather than check_user.
            id = R.id.text_user_name;
        }
        // Reached with id set to whichever of the two lookups returned null.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

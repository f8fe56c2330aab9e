/*
 * Binds the item_user layout: a RoundedLetterView, an ImageView, two TextViews and the root
 * RelativeLayout. bind checks image_delete, text_rounded_username, text_username and
 * text_username_type in that order. It returns the binding only if all four are found; otherwise
 * it throws with the name of the first missing one. The linearLayout field holds the root itself,
 * cast to RelativeLayout, so it and getRoot return the same view.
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
import com.telbelia.faxgo.ui.widget.RoundedLetterView;

public final class ItemUserBinding implements ViewBinding {
    public final ImageView imageDelete;
    public final RelativeLayout linearLayout;
    private final RelativeLayout rootView;
    public final RoundedLetterView textRoundedUsername;
    public final TextView textUsername;
    public final TextView textUsernameType;

    private ItemUserBinding(RelativeLayout rootView, ImageView imageDelete, RelativeLayout linearLayout, RoundedLetterView textRoundedUsername, TextView textUsername, TextView textUsernameType) {
        this.rootView = rootView;
        this.imageDelete = imageDelete;
        this.linearLayout = linearLayout;
        this.textRoundedUsername = textRoundedUsername;
        this.textUsername = textUsername;
        this.textUsernameType = textUsernameType;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is given parent only for layout params; attachment happens explicitly below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserBinding bind(View rootView) {
        String missingId;
        int id = R.id.image_delete;
        ImageView imageDelete = (ImageView) rootView.findViewById(R.id.image_delete);
        if (imageDelete != null) {
            // linearLayout needs no lookup because it is the root, so it can never trigger the
            // missing-view error.
            RelativeLayout linearLayout = (RelativeLayout) rootView;
            // id is updated ahead of each lookup. For example, if text_username is null, id
            // already equals R.id.text_username when the code falls through to the throw.
            id = R.id.text_rounded_username;
            RoundedLetterView textRoundedUsername = (RoundedLetterView) rootView.findViewById(R.id.text_rounded_username);
            if (textRoundedUsername != null) {
                id = R.id.text_username;
                TextView textUsername = (TextView) rootView.findViewById(R.id.text_username);
                if (textUsername != null) {
                    id = R.id.text_username_type;
                    TextView textUsernameType = (TextView) rootView.findViewById(R.id.text_username_type);
                    if (textUsernameType != null) {
                        return new ItemUserBinding((RelativeLayout) rootView, imageDelete, linearLayout, textRoundedUsername, textUsername, textUsernameType);
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

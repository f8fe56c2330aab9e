/*
 * Binds the favourites screen layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up a RecyclerView and a Toolbar by id, then
 * either returns an instance holding them or throws an exception naming the first id it could not
 * find. Callers reach the whole tree through getRoot, and the fields never change once the binding
 * is built.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ActivityFavouriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView listFavourite;

    @NonNull
    public final Toolbar toolbar;

    private ActivityFavouriteBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView listFavourite,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.listFavourite = listFavourite;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new root itself rather than
        // parent, while a non-null parent still supplies the root's layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavouriteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.list_favourite;
            RecyclerView listFavourite = rootView.findViewById(id);
            if (listFavourite == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityFavouriteBinding((LinearLayout) rootView, listFavourite, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

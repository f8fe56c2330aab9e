/*
 * Binds the item_server_voice layout, exposing its three text views and the root LinearLayout.
 * inflate always inflates the view unattached, optionally adds the root to parent, and then calls
 * bind. bind resolves text_create_time, text_duration and text_filename in that order and stops at
 * the first one that is absent.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class ItemServerVoiceBinding implements ViewBinding {
    public final TextView textCreateTime;
    public final TextView textDuration;
    public final TextView textFilename;
    private final LinearLayout rootView;

    private ItemServerVoiceBinding(LinearLayout rootView, TextView textCreateTime, TextView textDuration, TextView textFilename) {
        this.rootView = rootView;
        this.textCreateTime = textCreateTime;
        this.textDuration = textDuration;
        this.textFilename = textFilename;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemServerVoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemServerVoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the false here leaves attachment to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.item_server_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemServerVoiceBinding bind(View rootView) {
        String missingId;
        // id follows the lookup in progress. If text_duration is missing, id has already moved to
        // R.id.text_duration, so the exception names that view rather than text_create_time.
        int id = R.id.text_create_time;
        TextView textCreateTime = (TextView) rootView.findViewById(R.id.text_create_time);
        if (textCreateTime != null) {
            id = R.id.text_duration;
            TextView textDuration = (TextView) rootView.findViewById(R.id.text_duration);
            if (textDuration != null) {
                id = R.id.text_filename;
                TextView textFilename = (TextView) rootView.findViewById(R.id.text_filename);
                if (textFilename != null) {
                    return new ItemServerVoiceBinding((LinearLayout) rootView, textCreateTime, textDuration, textFilename);
                }
            }
        }
        // Reached only when one of the nested checks fails; the message joins the fixed prefix
        // with the full resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

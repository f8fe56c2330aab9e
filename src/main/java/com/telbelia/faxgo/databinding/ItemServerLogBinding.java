/*
 * Inflates or binds the item_server_log layout and keeps direct references to its five child views
 * and the root LinearLayout, so callers can skip repeated findViewById lookups. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and either builds the
 * binding through the private constructor or throws, naming the first id it could not find.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.device.widget.SectorProgressView;

public final class ItemServerLogBinding implements ViewBinding {
    public final SectorProgressView actionDownloadLog;
    public final ImageButton actionMoreLog;
    public final CheckBox checkSelect;
    public final ImageView imageLogStatus;
    /**
     * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another type
     * fails with ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView textServerLogDate;

    private ItemServerLogBinding(LinearLayout rootView, SectorProgressView actionDownloadLog, ImageButton actionMoreLog, CheckBox checkSelect, ImageView imageLogStatus, TextView textServerLogDate) {
        this.rootView = rootView;
        this.actionDownloadLog = actionDownloadLog;
        this.actionMoreLog = actionMoreLog;
        this.checkSelect = checkSelect;
        this.imageLogStatus = imageLogStatus;
        this.textServerLogDate = textServerLogDate;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemServerLogBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the root is inflated without parent layout params and is
        // never attached.
        return inflate(inflater, null, false);
    }

    public static ItemServerLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is left to the explicit addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_server_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemServerLogBinding bind(View rootView) {
        String missingId;
        // id is advanced before each lookup, so when a lookup returns null, id holds that view's
        // id. For example, if action_download_log and action_more_log are found but check_select
        // is missing, id is left at R.id.check_select.
        int id = R.id.action_download_log;
        SectorProgressView actionDownloadLog = (SectorProgressView) rootView.findViewById(R.id.action_download_log);
        if (actionDownloadLog != null) {
            id = R.id.action_more_log;
            ImageButton actionMoreLog = (ImageButton) rootView.findViewById(R.id.action_more_log);
            if (actionMoreLog != null) {
                id = R.id.check_select;
                CheckBox checkSelect = (CheckBox) rootView.findViewById(R.id.check_select);
                if (checkSelect != null) {
                    id = R.id.image_log_status;
                    ImageView imageLogStatus = (ImageView) rootView.findViewById(R.id.image_log_status);
                    if (imageLogStatus != null) {
                        id = R.id.text_server_log_date;
                        TextView textServerLogDate = (TextView) rootView.findViewById(R.id.text_server_log_date);
                        if (textServerLogDate != null) {
                            return new ItemServerLogBinding((LinearLayout) rootView, actionDownloadLog, actionMoreLog, checkSelect, imageLogStatus, textServerLogDate);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

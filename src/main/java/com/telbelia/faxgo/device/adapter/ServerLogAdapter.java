/*
 * Lists server log dates with each one's download state, switching between a normal mode with
 * per-row actions and a selection mode with checkboxes. convert reads the shared showCheckbox flag
 * together with the item's state and check flag. setShowCheckbox and selectAll change that state,
 * then rebind every row with notifyDataSetChanged.
 */
package com.telbelia.faxgo.device.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.ServerLogProgress;
import com.telbelia.faxgo.device.widget.SectorProgressView;

import java.util.List;

public class ServerLogAdapter extends BaseQuickAdapter<ServerLogProgress, BaseViewHolder> {

    /**
     * The same list object the constructor hands to the base adapter, so setting check flags here
     * changes the items the adapter binds. If the adapter is later given another list, this field
     * still points to the first one.
     */
    private List<ServerLogProgress> mServerLogProgressLists;
    /**
     * False means normal mode, with the action button and progress view in use and the checkbox
     * hidden.
     */
    private boolean showCheckbox = false;
    private Context mContext;

    public ServerLogAdapter(int layoutResId, List<ServerLogProgress> data, Context context) {
        super(layoutResId, data);
        mContext = context;
        mServerLogProgressLists = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerLogProgress item) {
        helper.setText(R.id.text_server_log_date, item.getServerLogDate());

        // In normal mode the checkbox is hidden, but its checked state is still set from the item
        // so it is already correct when selection mode shows it.
        helper.setGone(R.id.check_select, !showCheckbox);
        CheckBox check_select = helper.getView(R.id.check_select);
        check_select.setChecked(item.isCheck());
        SectorProgressView action_download_log = helper.getView(R.id.action_download_log);
        if (!showCheckbox) {
            // State 0 shows the download button, state 1 hides the action button and shows the
            // sector progress at the item's percent, and state 2 shows the more-options button.
            // Any other state runs no branch, so a reused row keeps the icon, colour and action
            // views it had before.
            switch (item.getState()) {
                case 0:
                    helper.setBackgroundResource(R.id.image_log_status, R.drawable.ic_log_undownload);
                    helper.setTextColor(R.id.text_server_log_date, ContextCompat.getColor(mContext, R.color.server_log_undownload_textColor));
                    helper.setGone(R.id.action_more_log, false);
                    helper.setBackgroundResource(R.id.action_more_log, R.drawable.ic_download_log);
                    action_download_log.setVisibility(View.GONE);
                    break;
                case 1:
                    helper.setBackgroundResource(R.id.image_log_status, R.drawable.ic_log_undownload);
                    helper.setTextColor(R.id.text_server_log_date, ContextCompat.getColor(mContext, R.color.server_log_undownload_textColor));
                    helper.setGone(R.id.action_more_log, true);
                    helper.setBackgroundResource(R.id.action_more_log, R.drawable.ic_more_horiz_black_24dp);
                    action_download_log.setVisibility(View.VISIBLE);
                    action_download_log.setPercent(item.getProgress());
                    break;
                case 2:
                    helper.setBackgroundResource(R.id.image_log_status, R.drawable.ic_log_download);
                    helper.setTextColor(R.id.text_server_log_date, ContextCompat.getColor(mContext, R.color.server_log_download_textColor));
                    helper.setGone(R.id.action_more_log, false);
                    helper.setBackgroundResource(R.id.action_more_log, R.drawable.ic_more_horiz_black_24dp);
                    action_download_log.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Selection mode hides both the action button and the progress view, leaving only the
            // status icon and date colour, and states 0 and 1 look the same here.
            helper.setGone(R.id.action_more_log, true);
            action_download_log.setVisibility(View.GONE);
            switch (item.getState()) {
                case 0:
                    helper.setBackgroundResource(R.id.image_log_status, R.drawable.ic_log_undownload);
                    helper.setTextColor(R.id.text_server_log_date, ContextCompat.getColor(mContext, R.color.server_log_undownload_textColor));
                    break;
                case 1:
                    helper.setBackgroundResource(R.id.image_log_status, R.drawable.ic_log_undownload);
                    helper.setTextColor(R.id.text_server_log_date, ContextCompat.getColor(mContext, R.color.server_log_undownload_textColor));
                    break;
                case 2:
                    helper.setBackgroundResource(R.id.image_log_status, R.drawable.ic_log_download);
                    helper.setTextColor(R.id.text_server_log_date, ContextCompat.getColor(mContext, R.color.server_log_download_textColor));
                    break;
            }
        }

        // Registers the action button for the adapter's child-click callback, so that taps on it
        // reach a child-click listener set on this adapter.
        addChildClickViewIds(R.id.action_more_log);
    }

    /**
     * Every row is rebound because the mode changes the layout of all visible rows at once.
     */
    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        notifyDataSetChanged();
    }

    /**
     * Sets the check flag on every item in the stored list and then rebinds, because each row
     * reads its checkbox state from the item rather than keeping it in the view.
     */
    public void selectAll(boolean isCheck) {
        for (ServerLogProgress item : mServerLogProgressLists) {
            item.setCheck(isCheck);
        }
        notifyDataSetChanged();
    }
}

/*
 * Binds each queued outgoing fax to a list row: the list library calls convert once per visible
 * item, and convert maps the numeric priority to a label and colour and the numeric status to an
 * icon, then fills the number, sender and time text. Everything shown comes from the FaxQueue
 * item, and the adapter keeps no state of its own.
 */
package com.telbelia.faxgo.device.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.device.bean.FaxQueue;

import java.util.List;

public class SendFaxQueueAdapter extends BaseQuickAdapter<FaxQueue, BaseViewHolder> {

    public SendFaxQueueAdapter(int layoutResId, List<FaxQueue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaxQueue queue) {
        // Priorities 1 to 4 run from low to critical in gray, blue, orange and red, while 0 and
        // any other value show the unknown label in gray. Every branch sets both text and colour
        // because rows are reused, and a colour that was skipped would carry over from the item
        // shown there before.
        int priority = queue.getPriority();
        switch (priority) {
            case 0:
                helper.setText(R.id.text_priority, R.string.text_unknown);
                helper.setTextColor(R.id.text_priority, ContextCompat.getColor(getContext(), R.color.gray));
                break;
            case 1:
                helper.setText(R.id.text_priority, R.string.text_low);
                helper.setTextColor(R.id.text_priority, ContextCompat.getColor(getContext(), R.color.gray));
                break;
            case 2:
                helper.setText(R.id.text_priority, R.string.text_default);
                helper.setTextColor(R.id.text_priority, ContextCompat.getColor(getContext(), R.color.blue));
                break;
            case 3:
                helper.setText(R.id.text_priority, R.string.text_high);
                helper.setTextColor(R.id.text_priority, ContextCompat.getColor(getContext(), R.color.orange));
                break;
            case 4:
                helper.setText(R.id.text_priority, R.string.text_critical);
                helper.setTextColor(R.id.text_priority, ContextCompat.getColor(getContext(), R.color.red));
                break;
            default:
                helper.setText(R.id.text_priority, R.string.text_unknown);
                helper.setTextColor(R.id.text_priority, ContextCompat.getColor(getContext(), R.color.gray));
                break;
        }
        int status = queue.getStatus();
        // Statuses 1 and 7 share the failed icon. A status outside 1 to 7 clears the image.
        switch (status) {
            case 1:
                helper.setImageResource(R.id.image_fax_status, R.drawable.ic_send_fax_failed);
                break;
            case 2:
                helper.setImageResource(R.id.image_fax_status, R.drawable.ic_send_fax_success);
                break;
            case 3:
                helper.setImageResource(R.id.image_fax_status, R.drawable.ic_no_commit);
                break;
            case 4:
                helper.setImageResource(R.id.image_fax_status, R.drawable.ic_commiting);
                break;
            case 5:
                helper.setImageResource(R.id.image_fax_status, R.drawable.ic_send_fax_queue);
                break;
            case 6:
                helper.setImageResource(R.id.image_fax_status, R.drawable.ic_sending_fax);
                break;
            case 7:
                helper.setImageResource(R.id.image_fax_status, R.drawable.ic_send_fax_failed);
                break;
            default:
                // Setting a null drawable rather than leaving the view alone keeps a reused row
                // from showing the previous item's status icon.
                helper.setImageDrawable(R.id.image_fax_status, null);
                break;
        }

        String receiver = queue.getReceiver();
        String sendFaxNumber = queue.getSendFaxNumber();
        String sender = queue.getSender();
        String sendTime = queue.getSendTime();
        // With a receiver name the row shows the name followed by the number in angle brackets, so
        // receiver "Sales" with number "5551234" gives "Sales <5551234>". An empty or null
        // receiver shows the bare number.
        if (!TextUtils.isEmpty(receiver)) {
            helper.setText(R.id.text_fax_number, receiver + " <" + sendFaxNumber + ">");
        } else {
            helper.setText(R.id.text_fax_number, sendFaxNumber);
        }
        // Sender and send time are shown as given, with no formatting.
        helper.setText(R.id.text_sender, sender);
        helper.setText(R.id.text_send_time, sendTime);
    }
}
